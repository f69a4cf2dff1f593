/*
 * Holds a view onto one FlatBuffers table: the buffer, the table's position, and its vtable's
 * position and length. reset binds it to a table, after which offset reads field offsets from that
 * vtable.
 */
package x0;

import com.google.flatbuffers.Utf8;

import java.nio.ByteBuffer;

public class FlatBufferTable {
    // Position of the table inside the buffer.
    public int a;
    public ByteBuffer b;
    // Position of the table's vtable.
    public int c;
    // Length of the vtable in bytes.
    public int d;

    public FlatBufferTable() {
        Utf8.getDefault();
    }

    // Reads the vtable entry at the given offset; offsets past the vtable yield 0.
    public final int offset(int vtableOffset) {
        // A result of 0 means the field is absent. After a null reset, d is 0, so every lookup
        // returns 0 without touching b; with d of 8, a vtableOffset of 8 also yields 0.
        return vtableOffset < this.d ? this.b.getShort(this.c + vtableOffset) : 0;
    }

    /**
     * Binds to a table: its vtable lies at tablePos minus the int stored there and starts with its
     * own length. A null buffer zeroes every position.
     */
    public final void reset(int tablePos, ByteBuffer buffer) {
        int i;
        this.b = buffer;
        if (buffer != null) {
            this.a = tablePos;
            this.c = tablePos - buffer.getInt(tablePos);
            i = this.b.getShort(this.c);
        } else {
            i = 0;
            this.a = 0;
            this.c = 0;
        }
        this.d = i;
    }
}
