package palette

import androidx.core.graphics.ColorUtils

/** Colour helpers (androidx ColorUtils). */
object ColorHelper {
    /** [color] with its alpha replaced by [alpha] (0-255). */
    @JvmStatic
    fun setAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
