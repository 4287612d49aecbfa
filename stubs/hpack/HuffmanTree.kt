// Stand-in for the HTTP/2 header compression's Huffman decoding tree (okhttp keeps its own
// private): a node per 8 bits of code, leaves repeated over every index their short code prefixes.
// The codes are read from okhttp's public Huffman encoder, so both agree on the same table.
package hpack

import okhttp3.internal.http2.Huffman
import okio.Buffer
import okio.ByteString.Companion.toByteString

object HuffmanTree {
    /** A branch (children set, 256 of them) or a leaf: the symbol and its code's bits at this level. */
    class Node(@JvmField val children: Array<Node?>?, @JvmField val symbol: Int, @JvmField val terminalBitCount: Int) {
        constructor() : this(arrayOfNulls(256), 0, 0)
    }

    @JvmField
    val root: Node = Node()

    init {
        for (symbol in 0 until 256) {
            // Eight copies encode to exactly the code's length in bytes, so no padding hides it.
            val length = Huffman.encodedLength(ByteArray(8) { symbol.toByte() }.toByteString())
            val encoded = Buffer()
            Huffman.encode(byteArrayOf(symbol.toByte()).toByteString(), encoded)
            var bits = 0L
            val byteCount = encoded.size.toInt()
            repeat(byteCount) { bits = (bits shl 8) or (encoded.readByte().toLong() and 0xff) }
            addCode(symbol, (bits ushr (byteCount * 8 - length)).toInt(), length)
        }
    }

    private fun addCode(symbol: Int, code: Int, codeLength: Int) {
        var node = root
        var remaining = codeLength
        while (remaining > 8) {
            remaining -= 8
            val index = (code ushr remaining) and 0xff
            val children = node.children!!
            node = children[index] ?: Node().also { children[index] = it }
        }
        val shift = 8 - remaining
        val start = (code shl shift) and 0xff
        val leaf = Node(null, symbol, remaining)
        for (index in start until start + (1 shl shift)) {
            node.children!![index] = leaf
        }
    }
}
