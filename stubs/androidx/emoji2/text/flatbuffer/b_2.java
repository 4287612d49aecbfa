// The emoji metadata list (the root table of the emoji font's metadata) under the short name the
// code uses: item(i) is the i-th emoji's metadata table (field 6 holds the list of items).
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class b_2 extends c_2 {
    public b_2() {
    }

    public b_2(int position, ByteBuffer buffer) {
        super(position, buffer);
    }

    /** The list at the root of a metadata buffer (read from its current position). */
    public static b_2 root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new b_2(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public int size() {
        return vectorLength(6);
    }

    public c_2 item(int index) {
        int element = vectorStart(6) + index * 4;
        return new c_2(element + b.getInt(element), b);
    }
}
