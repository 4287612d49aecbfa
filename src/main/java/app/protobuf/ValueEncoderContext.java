/*
 * Narrow context handed to a ValueEncoder so it writes one plain value into the field
 * ProtobufEncoder is encoding. ProtobufEncoder sets field and skipDefault and clears written
 * before each encode call; each add method marks written, then forwards to encodeObject or
 * encodeInt32, so a second add within one call throws EncodingException.
 */
package app.protobuf;

import app.encoders.FieldDescriptor;
import app.encoders.ValueContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements ValueContext {
    public FieldDescriptor field;
    public final ProtobufEncoder encoder;
    public boolean skipDefault = false;
    public boolean written = false;

    public ValueEncoderContext(ProtobufEncoder protobufEncoder) {
        this.encoder = protobufEncoder;
    }

    @Override
    public final ValueContext addString(String str) throws IOException {
        if (this.written) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        FieldDescriptor descriptor = this.field;
        ProtobufEncoder protobufEncoder = this.encoder;
        boolean skip = this.skipDefault;
        protobufEncoder.encodeObject(descriptor, str, skip);
        return this;
    }

    @Override
    public final ValueContext addBoolean(boolean value) throws IOException {
        if (this.written) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        FieldDescriptor descriptor = this.field;
        boolean skip = this.skipDefault;
        ProtobufEncoder protoBufEncoder = this.encoder;
        // true and false become 1 and 0 under the field's int encoding; false is dropped when
        // skipDefault is set.
        protoBufEncoder.encodeInt32(descriptor, value ? 1 : 0, skip);
        return this;
    }
}
