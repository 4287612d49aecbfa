// Replacement for a guide overlay library's mask view (not on Maven Central): a full-window dim
// with a hole over a target rect, and children laid out next to that hole.
package com.sylabex.ofo.business.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dim (fulling colour and alpha) covers the whole view except the target rect, which is cut
 * out as a rounded rect (graph style 0) or a circle (style 1). Children with MaskLayoutParams are
 * placed beside the target; others fill the view.
 */
public class MaskView extends ViewGroup {
    private final Paint fullingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private int fullingColor = Color.BLACK;
    private int fullingAlpha = 0xCC;
    private int corner;
    private int graphStyle;

    public MaskView(Context context) {
        this(context, new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public MaskView(Context context, PorterDuffXfermode mode) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        // The hole is erased from an offscreen layer so it shows what lies under the mask.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraserPaint.setXfermode(mode);
    }

    public void setFullingColor(int color) { fullingColor = color; invalidate(); }

    public void setFullingAlpha(int alpha) { fullingAlpha = alpha; invalidate(); }

    public void setHighTargetCorner(int corner) { this.corner = corner; invalidate(); }

    public void setHighTargetGraphStyle(int style) { graphStyle = style; invalidate(); }

    public void setTargetRect(Rect rect) {
        targetRect.set(rect);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(spec(lp == null ? LayoutParams.WRAP_CONTENT : lp.width, w),
                    spec(lp == null ? LayoutParams.WRAP_CONTENT : lp.height, h));
        }
    }

    private static int spec(int size, int max) {
        if (size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (!(child.getLayoutParams() instanceof MaskLayoutParams)) {
                child.layout(0, 0, cw, ch);
                continue;
            }
            MaskLayoutParams lp = (MaskLayoutParams) child.getLayoutParams();
            float x;
            float y;
            switch (lp.anchor) {
                case MaskLayoutParams.ANCHOR_LEFT:
                    x = targetRect.left - cw;
                    y = align(lp.parentPosition, targetRect.top, targetRect.bottom, ch);
                    break;
                case MaskLayoutParams.ANCHOR_TOP:
                    x = align(lp.parentPosition, targetRect.left, targetRect.right, cw);
                    y = targetRect.top - ch;
                    break;
                case MaskLayoutParams.ANCHOR_RIGHT:
                    x = targetRect.right;
                    y = align(lp.parentPosition, targetRect.top, targetRect.bottom, ch);
                    break;
                case MaskLayoutParams.ANCHOR_OVER:
                    x = align(lp.parentPosition, targetRect.left, targetRect.right, cw);
                    y = align(lp.parentPosition, targetRect.top, targetRect.bottom, ch);
                    break;
                default:
                    x = align(lp.parentPosition, targetRect.left, targetRect.right, cw);
                    y = targetRect.bottom;
                    break;
            }
            int left = Math.round(x + lp.offsetX * density);
            int top = Math.round(y + lp.offsetY * density);
            child.layout(left, top, left + cw, top + ch);
        }
    }

    private static float align(int position, float start, float end, int size) {
        if (position == MaskLayoutParams.PARENT_START) return start;
        if (position == MaskLayoutParams.PARENT_END) return end - size;
        return (start + end - size) / 2f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        fullingPaint.setColor(fullingColor);
        fullingPaint.setAlpha(fullingAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fullingPaint);
        if (!targetRect.isEmpty()) {
            if (graphStyle == 1) {
                float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, eraserPaint);
            } else {
                canvas.drawRoundRect(targetRect, corner, corner, eraserPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
