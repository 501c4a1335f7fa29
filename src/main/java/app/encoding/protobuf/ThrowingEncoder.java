package app.encoding.protobuf;

import com.google.firebase.encoders.EncodingException;

/**
 * Fallback for types with no registered encoder. It always throws and names the type.
 */
public final class ThrowingEncoder implements o7.c_2 {

    @Override
    public void a(Object toEncode, Object ctx) {
        throw new EncodingException(
                "Couldn't find encoder for type " + toEncode.getClass().getCanonicalName());
    }
}
