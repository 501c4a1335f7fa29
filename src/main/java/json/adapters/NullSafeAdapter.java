package json.adapters;

import stream.JsonReader;
import stream.JsonWriter;

/**
 * Handles JSON null on both sides, so the wrapped adapter never receives it.
 */
public final class NullSafeAdapter extends ValueAdapter<Object> {

    public final ValueAdapter delegate;

    public NullSafeAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) {
        // token 9 is a JSON null
        if (reader.peek() == 9) {
            // The null token is consumed so the next read starts past it.
            reader.nextNull();
            return null;
        }
        return (delegate.read(reader));
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        if (value == null) {
            writer.nullValue();
            return;
        }
        delegate.write(writer, value);
    }
}
