package color

import android.graphics.Color

/** Colour parsing of the server's label colours ("#RRGGBB" / "#AARRGGBB"). */
object DialogUtils {
    /** The colour [color] names; transparent when it is missing or not a colour. */
    @JvmStatic
    fun parseColor(color: String?): Int =
        if (color.isNullOrEmpty()) Color.TRANSPARENT
        else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
}
