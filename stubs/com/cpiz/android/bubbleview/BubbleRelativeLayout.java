// Replacement for BubbleView's BubbleRelativeLayout: a RelativeLayout drawn as a rounded bubble with an arrow on one side.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BubbleRelativeLayout extends RelativeLayout {
    /**
     * This stub has only up and down arrows, unlike BubbleView, which can also point left and
     * right.
     */
    public static final int ARROW_NONE = 0;
    public static final int ARROW_UP = 1;
    public static final int ARROW_DOWN = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final int arrowSize;
    private int arrowDirection = ARROW_NONE;
    private int arrowOffset;
    private int cornerRadius;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = (int) (6 * density);
        cornerRadius = (int) (8 * density);
        // The fill is fixed white with no border in this stub, unlike BubbleView, which lets
        // callers set the fill colour and the border's colour and width.
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /** Points the arrow up (bubble below its anchor), down, or hides it; the content keeps clear of the arrow. */
    public void setArrowDirection(int direction) {
        int top = getPaddingTop() - (arrowDirection == ARROW_UP ? arrowSize : 0);
        int bottom = getPaddingBottom() - (arrowDirection == ARROW_DOWN ? arrowSize : 0);
        arrowDirection = direction;
        setPadding(getPaddingLeft(), top + (direction == ARROW_UP ? arrowSize : 0),
                getPaddingRight(), bottom + (direction == ARROW_DOWN ? arrowSize : 0));
        invalidate();
    }

    /** The arrow's distance from the bubble's right edge, in pixels. */
    public void setArrowOffset(int offset) {
        arrowOffset = offset;
        invalidate();
    }

    public int getArrowOffset() {
        return arrowOffset;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = arrowDirection == ARROW_UP ? arrowSize : 0;
        float bottom = getHeight() - (arrowDirection == ARROW_DOWN ? arrowSize : 0);
        body.set(0, top, getWidth(), bottom);
        float radius = Math.min(cornerRadius, Math.min(body.width(), body.height()) / 2f);
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        if (arrowDirection != ARROW_NONE) {
            float x = Math.max(radius + arrowSize, Math.min(getWidth() - radius - arrowSize, getWidth() - arrowOffset));
            Path arrow = new Path();
            if (arrowDirection == ARROW_UP) {
                arrow.moveTo(x - arrowSize, top);
                arrow.lineTo(x, 0);
                arrow.lineTo(x + arrowSize, top);
            } else {
                arrow.moveTo(x - arrowSize, bottom);
                arrow.lineTo(x, getHeight());
                arrow.lineTo(x + arrowSize, bottom);
            }
            arrow.close();
            path.op(arrow, Path.Op.UNION);
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
