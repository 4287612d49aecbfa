package app.encoders.builtin;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.protobuf.ProtobufEncoder;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

/**
 * The encoders the protobuf writer brings along. Kind 1 writes a map entry as its key (tag 1) and value (tag 2);
 * any other kind is the fallback for a type with no encoder, which fails.
 */
public final class BuiltInEncoder implements ObjectEncoder<Object> {
    public final int kind;

    public BuiltInEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws IOException {
        if (kind == 1) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            context.addObject(ProtobufEncoder.KEY_DESCRIPTOR, entry.getKey());
            context.addObject(ProtobufEncoder.VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
