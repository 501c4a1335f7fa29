/*
 * An encoder that fails on every call, throwing EncodingException with the canonical class name of
 * the object it was given. It is the fallback that ProtobufEncoder hands to each ProtobufWriter.
 */
package app.encoding.protobuf;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ThrowingEncoder implements ObjectEncoder<Object> {

    @Override
    public void encode(Object toEncode, ObjectEncoderContext ctx) {
        throw new EncodingException(
                "Couldn't find encoder for type " + toEncode.getClass().getCanonicalName());
    }
}
