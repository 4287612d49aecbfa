/*
 * Image span that centres its drawable vertically against the text line. getSize reshapes the font
 * metrics around the image height, and draw shifts the image into the middle of the line box.
 */
package com.sylabex.party.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticalCenterImageSpan extends ImageSpan {

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom,
                     Paint paint) {
        // Any exception is swallowed, so a failed draw leaves the space empty rather than breaking
        // text drawing.
        try {
            Drawable drawable = getDrawable();
            canvas.save();
            // Centres the image between top and bottom: top 0, bottom 60 and an image bottom of 40
            // give transY 10. bounds.bottom serves as the height, which assumes the bounds start
            // at 0.
            int transY = (int) ((bottom - top - drawable.getBounds().bottom) / 2 + top);
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
            // 画图之后恢复，防止样式干扰
        } catch (Exception e) {
            // 绘制失败时忽略
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        try {

            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // fm is null when only the width is wanted; the metrics are then left alone.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top; // 字体高度
                int drHeight = rect.bottom - rect.top; // 图片高度
                // 根据图片的高度的一半计算出字体位置的上和下
                int top = drHeight / 2 - fontHeight / 4;
                // Example: image height 40 and font height 20 give ascent -25 and descent 15, a 40
                // px line with the image centre 5 px above the baseline.
                fm.top = fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.bottom = top;
                fm.descent = top;
            }
            // The width is bounds.right, which equals the image width when the bounds start at x
            // 0; if anything above throws, 20 is returned instead.
            return rect.right;
        } catch (Exception e) {
            // 获取图片失败时返回默认宽度
            return 20;
        }
    }

    public VerticalCenterImageSpan(Drawable d) {
        super(d);
    }
}
