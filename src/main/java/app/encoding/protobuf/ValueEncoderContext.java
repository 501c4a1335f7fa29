/*
 * A reusable sink through which a value encoder writes exactly one primitive for ProtobufWriter.
 * Before each call the writer clears valueSet and sets fieldDescriptor and ignoreDefault. The
 * string or boolean is then written under that field. A second write within the same call throws
 * EncodingException.
 */
package app.encoding.protobuf;

import com.google.firebase.encoders.EncodingException;

public final class ValueEncoderContext implements o7.f_2 {
    public final ProtobufWriter writer;
    public boolean valueSet = false;
    public o7.b_2 fieldDescriptor;
    public boolean ignoreDefault = false;

    public ValueEncoderContext(ProtobufWriter writer) {
        this.writer = writer;
    }

    @Override
    public o7.f_2 c(String value) {
        if (valueSet) {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        // The string goes through the writer's length-delimited path; when ignoreDefault is true,
        // an empty string writes nothing but still counts as the one value.
        writer.encodeObject(fieldDescriptor, value, ignoreDefault);
        return this;
    }

    @Override
    public o7.f_2 d(boolean value) {
        if (valueSet) {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        // The boolean is written as a varint 1 or 0, so false is dropped when ignoreDefault is
        // true.
        writer.encodeInt(fieldDescriptor, value ? 1 : 0, ignoreDefault);
        return this;
    }
}
