package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import com.sylabex.party.couple.DispatchingCallback

/**
 * The @mention of the current user in a chat message: the covered text ([start]..[end]) drawn
 * with [textPaint] on a rounded [bgPaint] background, padded by [paddingH]/[paddingV] and cut
 * with an ellipsis at [maxWidth] pixels. A tap on it goes to [callback] with [uid].
 */
class MentionSpanBuilder : ReplacementSpan() {
    var iconRes: Int = 0
    var radius: Float = 0f
    var iconSize: Float = 0f
    var paddingH: Float = 0f
    var paddingV: Float = 0f
    var hairline: Float = 0f
    var maxWidth: Int = Int.MAX_VALUE
    var textPaint: Paint? = null
    var bgPaint: Paint? = null
    var callback: DispatchingCallback? = null
    var uid: String = ""
    var start: Int = 0
    var end: Int = 0

    private fun paintFor(paint: Paint): Paint = textPaint ?: paint

    private fun label(text: CharSequence, from: Int, to: Int, paint: Paint): CharSequence {
        val avail = (maxWidth - 2 * paddingH).coerceAtLeast(0f)
        return TextUtils.ellipsize(text.subSequence(from, to), TextPaint(paintFor(paint)), avail, TextUtils.TruncateAt.END)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = paintFor(paint)
        if (fm != null) {
            val m = p.fontMetricsInt
            fm.ascent = m.ascent - paddingV.toInt()
            fm.descent = m.descent + paddingV.toInt()
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        val shown = label(text, start, end, paint)
        return (p.measureText(shown, 0, shown.length) + 2 * paddingH + hairline).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val p = paintFor(paint)
        val shown = label(text, start, end, paint)
        val width = p.measureText(shown, 0, shown.length) + 2 * paddingH
        val m = p.fontMetrics
        bgPaint?.let {
            val rect = RectF(x, y + m.ascent - paddingV, x + width, y + m.descent + paddingV)
            canvas.drawRoundRect(rect, radius, radius, it)
        }
        canvas.drawText(shown, 0, shown.length, x + paddingH, y.toFloat(), p)
    }

    /** A tap on the mention. */
    fun onClick() {
        callback?.onClick(uid)
    }
}
