/*
 * Declares a source that exposes a single Gson JsonElement through one accessor.
 */
package json.adapters;

import com.google.gson.JsonElement;

public interface ElementSource<T> {
  JsonElement getElement();
}
