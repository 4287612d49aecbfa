// Access to okhttp's HPACK Huffman decoding tree (Huffman.root and its Node class are private in the
// library): a node's 256 children by the next 8 input bits (null at a leaf), a leaf's symbol and the
// number of bits its code takes, read through reflection on the library's own tree.
package okhttp3.internal.http2

import java.lang.reflect.Method

class HuffmanNode private constructor(private val node: Any) {
    val children: Array<HuffmanNode?>? by lazy {
        (getChildren.invoke(node) as Array<*>?)?.map { child -> child?.let { HuffmanNode(it) } }?.toTypedArray()
    }

    val symbol: Int = getSymbol.invoke(node) as Int

    val terminalBitCount: Int = getTerminalBitCount.invoke(node) as Int

    companion object {
        private val nodeClass = Class.forName("okhttp3.internal.http2.Huffman\$Node")

        private fun method(name: String): Method = nodeClass.getDeclaredMethod(name).apply { isAccessible = true }

        private val getChildren = method("getChildren")
        private val getSymbol = method("getSymbol")
        private val getTerminalBitCount = method("getTerminalBitCount")

        /** The tree's root (a node with children). */
        val root: HuffmanNode by lazy {
            HuffmanNode(Huffman::class.java.getDeclaredField("root").apply { isAccessible = true }.get(null)!!)
        }
    }
}
