package app.encoders;

import java.io.IOException;

/** Where an ObjectEncoder writes its fields (ProtobufEncoder writes them in protobuf wire format). */
public interface ObjectEncoderContext {
    ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;
}
