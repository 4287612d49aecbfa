/*
 * Byte buffer whose text form drops one trailing carriage return and decodes with the configured
 * charset.
 */
package app.io.journal;

import text.EncodingConfig;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmingByteStream extends ByteArrayOutputStream {
    public final EncodingConfig encoding;

    public TrimmingByteStream(EncodingConfig encoding, int i) {
        super(i);
        this.encoding = encoding;
    }

    @Override
    public final String toString() {
        // Byte 13 is '\r'. For the bytes "ab\r", count 3 becomes length 2, and an empty buffer
        // stays at 0.
        int i = this.count > 0 && this.buf[this.count - 1] == 13 ? this.count - 1 : this.count;
        try {
            return new String(this.buf, 0, i, this.encoding.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

}
