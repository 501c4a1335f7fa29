/*
 * Starts protobuf serialisation of one root object. It looks up that object's encoder by exact
 * runtime class. It runs the encoder against a fresh ProtobufWriter on the given stream, which
 * shares the same encoder maps and fallback for nested values. A null object writes nothing. A
 * root class without an object encoder throws EncodingException instead of reaching the fallback.
 */
package app.encoding.protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder {
    public final Map<Class<?>, o7.c_2<?>> objectEncoders;
    public final Map<Class<?>, o7.e<?>> valueEncoders;
    public final o7.c_2<Object> fallbackEncoder;

    public static final class Config implements p7.a_2<Config> {

        /**
         * A single shared ThrowingEncoder instance kept on Config.
         */
        public static final ThrowingEncoder THROWING_ENCODER = new ThrowingEncoder();

    }

    public ProtobufEncoder(
            HashMap<Class<?>, o7.c_2<?>> objectEncoders,
            HashMap<Class<?>, o7.e<?>> valueEncoders,
            ThrowingEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @SuppressWarnings("unchecked")
    public void encode(Object o, ByteArrayOutputStream out) {
        ProtobufWriter writer = new ProtobufWriter(out, objectEncoders, valueEncoders, fallbackEncoder);
        if (o != null) {
            // The lookup uses the exact class, so a subclass of a registered type finds no encoder
            // and fails here.
            o7.c_2<Object> encoder = (o7.c_2<Object>) objectEncoders.get(o.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + o.getClass());
            }
            encoder.a(o, writer);
        }
    }

}
