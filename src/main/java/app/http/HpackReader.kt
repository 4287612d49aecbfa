/*
 * Decodes pieces of an HPACK header block (the HTTP/2 header compression format) from source:
 * prefixed integers, literal strings that may be Huffman-coded, and header names looked up by
 * index in the static table or in a dynamic table. The dynamic table fills its array from the end
 * backwards, so the newest entry sits at nextHeaderIndex + 1 and the oldest at the last slot.
 * insertIntoDynamicTable keeps the total under maxDynamicTableByteCount by evicting from the end
 * through evictToRecoverBytes, and doubles the array when it is full. source, headerList and
 * dynamicTable are lateinit and must be assigned before any method runs.
 */
package app.http

import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Hpack
import hpack.HuffmanTree as Huffman
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.EOFException
import java.io.IOException

class HpackReader {
    /**
     * Slot that the next inserted entry takes; the live entries fill the slots after it, up to the
     * end of the array.
     */
    @JvmField
    var nextHeaderIndex: Int = 0
    /**
     * Number of live entries in the dynamic table.
     */
    @JvmField
    var headerCount: Int = 0
    /**
     * Sum of hpackSize over the live entries, compared against maxDynamicTableByteCount on every
     * insert.
     */
    @JvmField
    var dynamicTableByteCount: Int = 0
    @JvmField
    var headerTableSizeLimit: Int = 0
    @JvmField
    var maxDynamicTableByteCount: Int = 0
    lateinit var headerList: MutableList<Header>
    lateinit var source: BufferedSource
    lateinit var dynamicTable: Array<Header?>

    /**
     * Empties the table and points nextHeaderIndex at the last slot, which is the start state the
     * insert and evict index arithmetic relies on.
     */
    fun clearDynamicTable() {
        java.util.Arrays.fill(this.dynamicTable, null as Any?)
        this.nextHeaderIndex = this.dynamicTable.size - 1
        this.headerCount = 0
        this.dynamicTableByteCount = 0
    }

    /**
     * Removes entries starting with the oldest, at the end of the array, until at least
     * bytesToRecover bytes are freed or the table is empty, and returns how many entries it
     * removed; zero or a negative request removes nothing. For example, with sizes 40 (oldest), 50
     * and 60 and a request of 70, it removes 40 and then 50, stops at -20 remaining, and returns
     * 2.
     */
    fun evictToRecoverBytes(bytesToRecover: Int): Int {
        var remaining = bytesToRecover
        var i2 = 0
        if (remaining > 0) {
            var length = this.dynamicTable.size - 1
            while (length >= this.nextHeaderIndex && remaining > 0) {
                val headerPair = this.dynamicTable[length]
                remaining -= headerPair!!.hpackSize
                this.dynamicTableByteCount -= headerPair.hpackSize
                this.headerCount--
                i2++
                length--
            }
            val headerEntryArray = this.dynamicTable
            // Shifts the surviving newer entries toward the end by the number removed, so the live
            // entries stay packed against the last slot.
            System.arraycopy(headerEntryArray, this.nextHeaderIndex + 1, headerEntryArray, this.nextHeaderIndex + 1 + i2, this.headerCount)
            this.nextHeaderIndex += i2
            return i2
        }
        return 0
    }

    /**
     * Indices below the static table's size name static entries; higher indices continue into the
     * dynamic table with the newest entry first, so index S (the static size) maps to
     * nextHeaderIndex + 1 and S + 2 maps to the third newest.
     */
    @Throws(IOException::class)
    fun getName(index: Int): ByteString {
        if (index < 0 || index > Hpack.STATIC_HEADER_TABLE.size - 1) {
            val length = this.nextHeaderIndex + 1 + (index - Hpack.STATIC_HEADER_TABLE.size)
            if (length < 0 || length >= this.dynamicTable.size) {
                // The message adds one to the index because HPACK counts indices from 1.
                throw IOException("Header index too large " + (index + 1))
            }
            return this.dynamicTable[length]!!.name
        }
        return Hpack.STATIC_HEADER_TABLE[index].name
    }

    /**
     * Every entry is added to headerList, even one too large to keep in the dynamic table.
     */
    fun insertIntoDynamicTable(entry: Header) {
        this.headerList.add(entry)
        val i = entry.hpackSize
        // An entry larger than the whole byte limit empties the table and is not stored.
        if (i > this.maxDynamicTableByteCount) {
            clearDynamicTable()
            return
        }
        // Frees only as many bytes as the new entry pushes the total past the limit; a
        // non-positive amount evicts nothing.
        evictToRecoverBytes(this.dynamicTableByteCount + i - this.maxDynamicTableByteCount)
        val i2 = this.headerCount + 1
        val entryArr = this.dynamicTable
        // Growth happens only when every slot is full. The old entries are copied into the upper
        // half of a doubled array, so nextHeaderIndex becomes the old size minus one, the slot
        // just below them.
        if (i2 > entryArr.size) {
            val headerEntryArr = arrayOfNulls<Header>(entryArr.size * 2)
            val entryArr2 = this.dynamicTable
            System.arraycopy(entryArr2, 0, headerEntryArr, entryArr2.size, entryArr2.size)
            this.nextHeaderIndex = this.dynamicTable.size - 1
            this.dynamicTable = headerEntryArr
        }
        // Stores at the free slot, then moves the free index down one, making this the newest
        // entry.
        val i3 = this.nextHeaderIndex
        this.nextHeaderIndex = i3 - 1
        this.dynamicTable[i3] = entry
        this.headerCount++
        this.dynamicTableByteCount += i
    }

    /**
     * Reads one string literal: the high bit of its first byte marks Huffman coding, and the low
     * seven bits start the length prefix, which readInt may extend. For example, a first byte of
     * 0x85 means a Huffman string that is 5 bytes long on the wire.
     */
    @Throws(EOFException::class)
    fun readByteString(): ByteString {
        val readByte = this.source.readByte().toInt()
        val z = (readByte and 0x80) == 128
        val length = readInt(readByte and 0xff, 127).toLong()
        if (z) {
            // Huffman-decode the literal bit by bit into a buffer.
            val buffer = Buffer()
            val source = this.source
            val root = Huffman.root
            var node = root
            var accumulator = 0
            var accumulatorBitCount = 0
            for (position in 0L until length) {
                val byteIn = source.readByte().toInt()
                accumulator = (accumulator shl 8) or (byteIn and 0xff)
                accumulatorBitCount += 8
                while (accumulatorBitCount >= 8) {
                    val childIndexShift = accumulatorBitCount - 8
                    // Each step walks one tree level using the top 8 unread bits of the
                    // accumulator.
                    node = node.children!![(accumulator ushr childIndexShift) and 0xff]!!
                    if (node.children == null) {
                        buffer.writeByte(node.symbol)
                        // A leaf consumes only its own code length, so any leftover bits stay in
                        // the accumulator for the next symbol.
                        accumulatorBitCount -= node.terminalBitCount
                        node = root
                        continue
                    }
                    accumulatorBitCount = childIndexShift
                }
            }
            // After the last input byte, fewer than 8 bits may remain. They are shifted up to a
            // full byte and decoded while a leaf fits inside them; what remains is dropped as
            // padding.
            while (accumulatorBitCount > 0) {
                val child = node.children!![(accumulator shl (8 - accumulatorBitCount)) and 0xff]!!
                if (child.children != null) {
                    break
                }
                val terminalBitCount = child.terminalBitCount
                if (terminalBitCount > accumulatorBitCount) {
                    break
                }
                buffer.writeByte(child.symbol)
                accumulatorBitCount -= terminalBitCount
                node = root
            }
            return buffer.readByteString(buffer.size)
        }
        return this.source.readByteString(length)
    }

    /**
     * Decodes an HPACK prefixed integer. If the prefix bits are below the all-ones mask, they are
     * the value. Otherwise continuation bytes add seven bits each, lowest group first, until a
     * byte arrives with its high bit clear. For example, mask 31 with prefix 31 followed by 0x9A
     * then 0x0A gives 31 + 26 + (10 shl 7) = 1337.
     */
    @Throws(EOFException::class)
    fun readInt(value: Int, prefixMask: Int): Int {
        val i3 = value and prefixMask
        if (i3 < prefixMask) {
            return i3
        }
        var result = prefixMask
        var shift = 0
        while (true) {
            val readByte = this.source.readByte().toInt()
            val i2 = readByte and 0xff
            if ((readByte and 0x80) == 0) {
                return result + (i2 shl shift)
            }
            result += (readByte and 0x7f) shl shift
            shift += 7
        }
    }
}
