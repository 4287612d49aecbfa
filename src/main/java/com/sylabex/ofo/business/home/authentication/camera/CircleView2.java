/*
 * Transparent view that strokes a full circle in a resource color, with anti-aliasing and
 * dithering. Nothing is drawn until a caller sets strokeWidth to a nonzero value.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleView2 extends View {
    public final Paint paint;
    public int strokeWidth;
    public RectF arcBounds;

    public CircleView2(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        int color = getResources().getColor(2131099767);
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.strokeWidth != 0) {
            this.paint.setStrokeWidth((float)this.strokeWidth);
            // The bounds form a square as wide as the view, centered vertically and inset by half
            // the stroke so the stroke stays inside. For example, width 200, height 300 and stroke
            // 10 give left 5, top 55, right 195 and bottom 245.
            int left = this.strokeWidth / 2;
            int top = (this.getHeight() - this.getWidth()) / 2 + this.strokeWidth / 2;
            int right = this.getWidth() - this.strokeWidth / 2;
            int bottom = (this.getHeight() - this.getWidth()) / 2 + this.getWidth() - this.strokeWidth / 2;

            // The rectangle is built once, on the first draw with a nonzero stroke; later changes
            // to size or stroke keep the old rectangle.
            if (arcBounds == null) {
                arcBounds = new RectF((float)left, (float)top, (float)right, (float)bottom);
            }

            canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
        }

    }

}
