package app.encoders;

import java.io.IOException;

/** Writes one object of type T as a single value. */
public interface ValueEncoder<T> {
    void encode(T value, ValueContext context) throws IOException;
}
