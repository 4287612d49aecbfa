// Stand-in for ThinkingData's SNTP clock under the short name the code calls: the offset found (a)
// and the reading and writing of NTP timestamps (seconds since 1900 and a 32-bit fraction) in a
// packet.
package cn.thinkingdata.android.utils;

public final class g_2 {
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    /** The clock offset in ms, set by a query. */
    public long a;

    public g_2(int unused) {
    }

    /** Writes the time in ms as the packet's transmit timestamp (bytes 40-47). */
    public static void b(byte[] buffer, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        writeUnsigned32(buffer, 40, seconds);
        writeUnsigned32(buffer, 44, fraction);
    }

    /** The timestamp at the offset, in ms since 1970. */
    public static long c(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static void writeUnsigned32(byte[] buffer, int offset, long value) {
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) value;
    }
}
