package app.encoders;

import java.io.IOException;

/** Where a ValueEncoder writes its one value. */
public interface ValueContext {
    ValueContext addString(String value) throws IOException;

    ValueContext addBoolean(boolean value) throws IOException;
}
