// Stand-in for emoji2's default glyph checker (a library-private class) under the short name the code uses:
// a is the paint whose font is asked, b a per-thread builder the emoji's characters are copied into;
// hasGlyph asks the paint whether it draws the characters [start, end) as a glyph.
package androidx.emoji2.text

import android.text.TextPaint
import androidx.core.graphics.PaintCompat

class p_2 : EmojiCompat.GlyphChecker {
    @JvmField
    val a = TextPaint().apply { textSize = 10f }

    override fun hasGlyph(charSequence: CharSequence, start: Int, end: Int, sdkAdded: Int): Boolean {
        val sb = b.get() ?: StringBuilder().also { b.set(it) }
        sb.setLength(0)
        for (i in start until end) {
            sb.append(charSequence[i])
        }
        return PaintCompat.hasGlyph(a, sb.toString())
    }

    companion object {
        @JvmField
        val b = ThreadLocal<StringBuilder>()
    }
}
