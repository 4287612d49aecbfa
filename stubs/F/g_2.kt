// Alias of androidx.core's PaintCompat.hasGlyph under the short name the code calls: a(paint, text) is true
// when the paint's font draws text.
package F

import android.graphics.Paint
import androidx.core.graphics.PaintCompat

object g_2 {
    @JvmStatic
    fun a(paint: Paint, text: String): Boolean = PaintCompat.hasGlyph(paint, text)
}
