// Alias: okio's Buffer under the name and member forms the code calls; each call hands on to okio.Buffer.
package buffer;

import okio.Buffer;

public final class PostBodyBuffer {
    private final Buffer buffer = new Buffer();

    public PostBodyBuffer writeUtf8(String string) {
        buffer.writeUtf8(string);
        return this;
    }

    /** Writes string's chars from beginIndex up to endIndex. */
    public PostBodyBuffer writeUtf8Range(int beginIndex, int endIndex, String string) {
        buffer.writeUtf8(string, beginIndex, endIndex);
        return this;
    }

    public PostBodyBuffer writeUtf8CodePoint(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    public PostBodyBuffer writeByte(int b) {
        buffer.writeByte(b);
        return this;
    }

    public boolean exhausted() {
        return buffer.exhausted();
    }

    public byte readByte() throws java.io.EOFException {
        return buffer.readByte();
    }

    public String readUtf8() {
        return buffer.readUtf8();
    }

    public byte[] readByteArray(long byteCount) throws java.io.EOFException {
        return buffer.readByteArray(byteCount);
    }

    public long getSize() {
        return buffer.size();
    }
}
