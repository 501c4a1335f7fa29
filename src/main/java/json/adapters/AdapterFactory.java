/*
 * Declares a factory that builds a ValueAdapter for a given Gson type token.
 */
package json.adapters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface AdapterFactory {
    <T> ValueAdapter<T> create(Gson gson, TypeToken<T> type);
}
