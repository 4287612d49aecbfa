/*
 * Draws its own text with a horizontal two-color gradient across the full measured width,
 * rebuilding the shader and centering the text by its glyph bounds on every onDraw; super.onDraw
 * is not called, so this drawText is the only text rendering.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var viewWidth = 0f
    private var paint: TextPaint? = null
    private var gradient: LinearGradient? = null
    private val textBounds = Rect()
    /**
     * Both colors are read on each draw, so a new value shows on the next onDraw; assigning one
     * does not invalidate.
     */
    var startColor = Color.parseColor("#FEE9C7") // 起始颜色
    var endColor = Color.parseColor("#FCB065") // 结束颜色

    override fun onDraw(canvas: Canvas) {
        // 1.获取控件的宽
        viewWidth = measuredWidth.toFloat()
        // 2.获取textView的paint
        paint = getPaint()

        // 3.获取文本内容和文本边界
        val text = text.toString()
        paint!!.getTextBounds(text, 0, text.length, textBounds)

        // 4. 创建线性渐变
        gradient =
            LinearGradient(0f, 0f, viewWidth, 0f, startColor, endColor, Shader.TileMode.REPEAT)
        paint!!.setShader(gradient)

        // 5.在文本中心绘制渐变颜色
        val x = (measuredWidth / 2 - textBounds.width() / 2).toFloat()
        val y = (measuredHeight / 2 + textBounds.height() / 2).toFloat()
        canvas.drawText(text, x, y, paint!!)
    }
}
