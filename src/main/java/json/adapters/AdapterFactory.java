package json.adapters;

import reflect.TypeToken;

/**
 * Builds an adapter for the requested type, given the parser asking for it.
 */
public interface AdapterFactory {
    <T> ValueAdapter<T> create(JsonParser gson, TypeToken<T> type);
}
