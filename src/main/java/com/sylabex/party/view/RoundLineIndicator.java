/*
 * Banner indicator that draws one rounded bar per page in a row, with the current page wider and
 * in the selected colour. onMeasure sizes the view and stores totalWidth and indicatorHeight,
 * which onDraw then uses for the bar height, the corner radius and the RTL mirror.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class RoundLineIndicator extends BaseIndicator {
    public int indicatorHeight;
    public int totalWidth;

    public RoundLineIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        // With zero or one page nothing is drawn.
        if (size <= 1) {
            return;
        }

        // In RTL layouts the canvas is turned 180 degrees around the view's centre, which reverses
        // the bar order; the bars are symmetric top to bottom, so only the order changes.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            canvas.save();
            canvas.rotate(180, totalWidth / 2, indicatorHeight / 2);
        }


        float currentWidth = 0;
        for (int i = 0; i < size; i++) {
            // Example: 3 pages, current page 1, normal width 10, selected width 20, space 5: the
            // bars span x 0-10, 15-35 and 40-50.
            int width = (config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth());
            RectF rectF = new RectF(currentWidth, 0, width + currentWidth, indicatorHeight);
            if (config.getCurrentPosition() == i) {
                mPaint.setColor(config.getSelectedColor());
            } else {
                mPaint.setColor(config.getNormalColor());
            }

            // The corner radius is half the height (integer division), which gives pill-shaped
            // ends.
            canvas.drawRoundRect(rectF, indicatorHeight / 2, indicatorHeight / 2, mPaint);
            currentWidth += width + config.getIndicatorSpace();
        }

        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            canvas.restore();
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = config.getSelectedWidth();
        indicatorHeight = config.getHeight();
        int count = config.getIndicatorSize();
        // With one page or none, the size from super.onMeasure is kept and totalWidth is not
        // updated.
        if (count <= 1) {
            return;
        }
        // One selected bar plus the other bars and gaps: with the example above, 20 + 2*5 + 2*10 =
        // 50.
        totalWidth = width + (count - 1) * config.getIndicatorSpace() + (count - 1) * config.getNormalWidth();

        setMeasuredDimension(totalWidth, indicatorHeight);


    }
}
