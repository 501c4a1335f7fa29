package json.adapters;

import stream.JsonReader;
import stream.JsonWriter;

/**
 * Converts one type between a JSON stream and Java values, both directions.
 */
public abstract class ValueAdapter<T> {

    public abstract T read(JsonReader reader);

    public abstract void write(JsonWriter writer, T data);
}
