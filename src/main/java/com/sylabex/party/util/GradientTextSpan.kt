/*
 * Paints one substring of a longer string with a horizontal linear gradient. On each draw it uses
 * the current paint to measure where that substring sits, then installs a shader that covers only
 * that width.
 */
package com.sylabex.party.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance


class GradientTextSpan(
    val containingText: String,
    val textToStyle: String,
    val startColorIntArray: IntArray,
    val endColorIntFloatArray: FloatArray
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return

        // The start x is the width of the text before the first occurrence; for "ab" in "xxab" it
        // is the width of "xx". The end x adds the substring's own width, so the gradient covers
        // exactly its glyphs.
        val p1 = containingText.indexOf(textToStyle)
        val startPoint =
            if (containingText.startsWith(textToStyle) || containingText.equals(textToStyle)) 0f else paint.measureText(
                containingText,
                0,
                p1
            )
        val endPoint = startPoint + paint.measureText(
            containingText,
            p1,
            p1 + textToStyle.length
        ).toFloat()

        // With CLAMP, the edge colours extend past the measured range. LinearGradient requires the
        // positions array to have the same length as the colours array.
        paint.shader = LinearGradient(
            /* x0 = */ startPoint,
            /* y0 = */ 0F,
            /* x1 = */ endPoint,
            /* y1 = */ 0F,
            /* colors = */ startColorIntArray,
            /* positions = */ endColorIntFloatArray,
            /* tile = */ Shader.TileMode.CLAMP
        )
    }
}
