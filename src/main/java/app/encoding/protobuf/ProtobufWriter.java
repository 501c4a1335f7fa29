/*
 * Writes protobuf wire format for fields whose property map carries a Protobuf tag. encodeObject
 * picks the encoding from the value's runtime type. Strings, byte arrays and nested objects are
 * length-delimited. Doubles and floats are little-endian fixed width. Other numbers, booleans and
 * enums are varints. Collections repeat the field, and maps emit one nested entry per pair. Nested
 * objects go through encodeWithEncoder, which swaps the shared out stream to measure the length
 * prefix. ValueEncoderContext writes single values back through this writer.
 */
package app.encoding.protobuf;

import common.CategoryUtils;

import androidx.fragment.app.t0;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public final class ProtobufWriter implements o7.d_2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final q7.a_2 INT_CONFIG = new q7.a_2(1);
    /**
     * Tags 1 and 2 are the key and value field numbers protobuf uses inside a map entry.
     */
    public static final o7.b_2 KEY_DESCRIPTOR =
            new o7.b_2(
                    "key",
                    CategoryUtils.asProperties(t0.i(Protobuf.class, new ProtobufTag(1))));
    public static final o7.b_2 VALUE_DESCRIPTOR =
            new o7.b_2(
                    "value",
                    CategoryUtils.asProperties(t0.i(Protobuf.class, new ProtobufTag(2))));
    /**
     * One context is reused for every value-encoder call; encodeObject resets its fields before
     * each use.
     */
    public final ValueEncoderContext valueContext = new ValueEncoderContext(this);
    public final Map<Class<?>, o7.c_2<?>> objectEncoders;
    public final Map<Class<?>, o7.e<?>> valueEncoders;
    public final o7.c_2<Object> fallbackEncoder;
    /**
     * Not final because encodeWithEncoder points it at a byte counter during the sizing pass and
     * then restores it.
     */
    public OutputStream out;

    public ProtobufWriter(ByteArrayOutputStream out, Map<Class<?>, o7.c_2<?>> objectEncoders, Map<Class<?>, o7.e<?>> valueEncoders, o7.c_2<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the tag from the field's Protobuf entry and throws EncodingException when the field
     * has none.
     */
    public static int fieldNumber(o7.b_2 field) {
        Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufTag) protobuf).tag;
    }

    @Override
    public final o7.d_2 a(o7.b_2 field, long value) {
        // A zero long is always omitted, whatever the caller wants. The key is tag << 3 with wire
        // type 0 (varint), for example tag 3 gives the byte 0x18, and a value of 300 follows as
        // 0xAC 0x02.
        if (value != 0) {
            Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarInt32(((ProtobufTag) protobuf).tag << 3);
            writeVarInt64(value);
        }

        return this;
    }

    @Override
    public final o7.d_2 b(o7.b_2 field, int value) {
        // Always skips a zero int, matching a and f.
        encodeInt(field, value, true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public final ProtobufWriter encodeObject(o7.b_2 field, Object obj, boolean skipDefault) {
        try {
            // A null value writes nothing even when defaults are not skipped.
            if (obj == null) {
                return this;
            } else if (obj instanceof CharSequence) {
                CharSequence string = (CharSequence) obj;
                if (skipDefault && string.length() == 0) {
                    return this;
                }

                // wire type 2: length-delimited
                writeVarInt32((fieldNumber(field) << 3) | 2);
                byte[] encoded = string.toString().getBytes(UTF_8);
                writeVarInt32(encoded.length);
                out.write(encoded);
                return this;
            } else if (obj instanceof Collection) {
                for (Object element : (Collection<?>) obj) {
                    // Elements are written with skipDefault false, so empty strings and zeros
                    // inside a list still appear and the element count is kept.
                    encodeObject(field, element, false);
                }
                return this;
            } else if (obj instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                    // Each map entry becomes its own length-delimited record under the map's tag,
                    // with INT_CONFIG passed as the encoder for the entry.
                    encodeWithEncoder(INT_CONFIG, field, entry, false);
                }
                return this;
            } else if (obj instanceof Double) {
                // Double and Float are tested before the general Number branch, so they get
                // fixed-width encodings instead of a varint of longValue.
                double number = (Double) obj;
                if (skipDefault && number == 0) {
                    return this;
                }

                // wire type 1: 64-bit
                writeVarInt32((fieldNumber(field) << 3) | 1);
                out.write(
                        ByteBuffer.allocate(8)
                                .order(ByteOrder.LITTLE_ENDIAN).putDouble(number).array());
                return this;
            } else if (obj instanceof Float) {
                float number = (Float) obj;
                if (skipDefault && number == 0) {
                    return this;
                }

                // wire type 5: 32-bit
                writeVarInt32((fieldNumber(field) << 3) | 5);
                out.write(
                        ByteBuffer.allocate(4)
                                .order(ByteOrder.LITTLE_ENDIAN).putFloat(number).array());
                return this;
            } else if (obj instanceof Number) {
                // Any other Number is widened to long; a negative value then fills all 64 bits and
                // writeVarInt64 emits ten bytes for it.
                long number = ((Number) obj).longValue();
                if (skipDefault && number == 0) {
                    return this;
                }

                Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
                if (protobuf == null) {
                    throw new EncodingException("Field has no @Protobuf config");
                }
                writeVarInt32(((ProtobufTag) protobuf).tag << 3);
                writeVarInt64(number);
                return this;
            } else if (obj instanceof Boolean) {
                // A boolean is written as a varint 1 or 0, so false is dropped when defaults are
                // skipped.
                encodeInt(field, (Boolean) obj ? 1 : 0, skipDefault);
                return this;
            } else if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                if (skipDefault && bytes.length == 0) {
                    return this;
                }

                writeVarInt32((fieldNumber(field) << 3) | 2);
                writeVarInt32(bytes.length);
                out.write(bytes);
                return this;
            } else {
                // A registered object encoder makes this a nested, length-delimited message.
                o7.c_2<Object> encoder = (o7.c_2<Object>) objectEncoders.get(obj.getClass());
                if (encoder != null) {
                    encodeWithEncoder(encoder, field, obj, skipDefault);
                    return this;
                }

                o7.e valueEncoder = valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    // The context is reset before each value-encoder call so that the one-value
                    // check starts fresh and the value lands under this field.
                    valueContext.valueSet = false;
                    valueContext.fieldDescriptor = field;
                    valueContext.ignoreDefault = skipDefault;
                    valueEncoder.a(obj, valueContext);
                    return this;
                } else if (obj instanceof ProtoEnum) {
                    // Enums always skip value 0, whatever skipDefault says: ProtoEnum uses its
                    // number() and plain enums their ordinal.
                    encodeInt(field, ((ProtoEnum) obj).number(), true);
                    return this;
                } else if (obj instanceof Enum<?>) {
                    encodeInt(field, ((Enum<?>) obj).ordinal(), true);
                    return this;
                } else {
                    // Reached only when no type branch and no registered encoder matched.
                    encodeWithEncoder(fallbackEncoder, field, obj, skipDefault);
                    return this;
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void encodeInt(o7.b_2 field, int i, boolean skipDefault) {
        if (skipDefault && i == 0) {
            return;
        }

        // The key uses wire type 0. The int goes through writeVarInt32, so a negative int takes
        // five bytes, since the unsigned shift empties a 32-bit value after five 7-bit groups.
        Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarInt32(((ProtobufTag) protobuf).tag << 3);
        writeVarInt32(i);
        return;
    }

    @Override
    public final o7.d_2 e(o7.b_2 field, Object obj) {
        // Public entry for any value; zero, empty and default values are omitted.
        return encodeObject(field, obj, true);
    }

    @Override
    public final o7.d_2 f(o7.b_2 field, boolean value) {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    // First pass only counts the encoded size, second pass writes the bytes after the length prefix.
    public final void encodeWithEncoder(o7.c_2 encoder,
                                        o7.b_2 field,
                                        Object obj,
                                        boolean skipDefault) {
        try {
            long size;
            try (CountingOutputStream counter = new CountingOutputStream()) {
                // The finally block restores the real stream even if the counting pass throws, so
                // later writes do not vanish into the counter.
                OutputStream outBackup = out;
                this.out = counter;
                try {
                    // The encoder runs twice, so it must write the same bytes both times and have
                    // no other side effects; otherwise the length prefix would not match the
                    // payload.
                    encoder.a(obj, this);
                } finally {
                    this.out = outBackup;
                }

                size = counter.count;
            }
            // When defaults are skipped, a nested object that wrote no bytes leaves no key or
            // length at all.
            if (skipDefault && size == 0) {
                return;
            }

            writeVarInt32((fieldNumber(field) << 3) | 2);
            writeVarInt64(size);

            encoder.a(obj, this);
        } catch (Throwable e) {
            // Any failure from either pass, checked or not, is rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    public final void writeVarInt32(int num) {
        try {
            while (true) {
                // Each byte carries 7 bits, low bits first, with 0x80 set when more follow. For
                // example 300 is written as 0xAC and then 300 >>> 7 = 2 as 0x02.
                if ((num & ~0x7f) == 0) {
                    out.write(num & 0x7f);
                    return;
                } else {
                    out.write((num & 0x7f) | 0x80);
                    num >>>= 7;
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void writeVarInt64(long num) {
        try {
            while (true) {
                if ((num & ~0x7f) == 0) {
                    // The cast to int is safe because only the low 7 bits are kept after masking.
                    out.write((int) num & 0x7f);
                    return;
                } else {
                    out.write(((int) num & 0x7f) | 0x80);
                    num >>>= 7;
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type lets callers write "throw sneakyThrow(e)", so the compiler sees
        // that path end. T is inferred as an unchecked type, so the cast never fails at runtime.
        throw (T) thrown;
    }
}
