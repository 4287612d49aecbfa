package typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/** Builds a typeface of a family at a given weight (1..1000), as FontWeightTextView asks. */
object TypefaceCreator {
    @JvmField
    val impl = TypefaceCreator

    /**
     * [family] at [weight], italic or not. Before Android P a typeface has only normal and bold,
     * so weights of 600 and more come out bold.
     */
    fun createWeightStyle(context: Context, family: Typeface, weight: Int, italic: Boolean): Typeface {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(family, weight, italic)
        }
        val bold = weight >= 600
        val style = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(family, style)
    }
}
