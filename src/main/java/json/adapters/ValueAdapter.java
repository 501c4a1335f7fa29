/*
 * Defines the two-way contract for converting one Java type to and from JSON through Gson's
 * streaming reader and writer.
 */
package json.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ValueAdapter<T> {

    public abstract T read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, T data) throws IOException;
}
