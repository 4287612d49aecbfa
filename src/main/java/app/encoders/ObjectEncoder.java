package app.encoders;

import java.io.IOException;

/** Writes the fields of one object of type T into the context. */
public interface ObjectEncoder<T> {
    void encode(T value, ObjectEncoderContext context) throws IOException;
}
