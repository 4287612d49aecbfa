// A FlatBuffers table of the emoji metadata under the short name the code uses: a is the table's
// position in buffer b, c the position of its vtable and d the vtable's size; a(field) is the
// field's offset inside the table (0 when absent).
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

public class c_2 {
    public int a;
    public ByteBuffer b;
    public int c;
    public int d;

    public c_2() {
    }

    public c_2(int position, ByteBuffer buffer) {
        reset(position, buffer);
    }

    /** Points this table at the one at position in buffer, reading its vtable. */
    public void reset(int position, ByteBuffer buffer) {
        b = buffer;
        a = position;
        c = position - buffer.getInt(position);
        d = buffer.getShort(c);
    }

    public int a(int vtableOffset) {
        return vtableOffset < d ? b.getShort(c + vtableOffset) : 0;
    }

    /** The length of the vector the field points at (0 when the field is absent). */
    public int vectorLength(int vtableOffset) {
        int offset = a(vtableOffset);
        if (offset == 0) {
            return 0;
        }
        int vector = a + offset;
        return b.getInt(vector + b.getInt(vector));
    }

    /** The position of the vector's first element (the field must be present). */
    public int vectorStart(int vtableOffset) {
        int vector = a + a(vtableOffset);
        return vector + b.getInt(vector) + 4;
    }
}
