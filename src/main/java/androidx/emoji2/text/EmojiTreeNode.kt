package androidx.emoji2.text

import android.util.SparseArray

/**
 * A node of the emoji look-up tree: one child per next code point, and the emoji whose code point
 * sequence ends here.
 */
class EmojiTreeNode(capacity: Int = 1) {
    private val children = SparseArray<EmojiTreeNode>(capacity)

    var metadata: EmojiEntry? = null
        private set

    fun child(codepoint: Int): EmojiTreeNode? = children.get(codepoint)

    /** Adds the emoji under its code points from start to end (inclusive). */
    fun a(emoji: EmojiEntry, start: Int, end: Int) {
        val codepoint = emoji.codepoint(start)
        var node = children.get(codepoint)
        if (node == null) {
            node = EmojiTreeNode()
            children.put(codepoint, node)
        }
        if (end > start) {
            node.a(emoji, start + 1, end)
        } else {
            node.metadata = emoji
        }
    }
}
