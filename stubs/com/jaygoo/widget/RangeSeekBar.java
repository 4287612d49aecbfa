// Replacement for RangeSeekBar: a horizontal track with a draggable thumb over a value range, or two
// thumbs marking a range once setProgress(left, right) is used.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.widget.RangeChangeListener;

/**
 * Keeps one value, plus a left value in two-thumb mode; clamp holds each inside min..max and snaps
 * it to minInterval steps from min, so with 0..100 and step 30, 50 becomes 60 and 95 becomes 90. A
 * touch maps x across the width, less one thumb radius on each side, and moves the nearer thumb.
 */
public class RangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float minInterval = 0f;
    private float progress = 0f;
    private float leftProgress = 0f;
    private boolean twoThumbs = false;
    private boolean draggingLeft = false;
    private RangeChangeListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Colors are fixed, and the library's XML attributes are not read; attrs goes only to View.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0x33FFFFFF);
        fill.setColor(Color.WHITE);
        thumb.setColor(Color.WHITE);
    }

    public float getMinInterval() {
        return minInterval;
    }

    /** Sets the value range; the current value is kept inside it. */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min: " + min + " .. " + max);
        }
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        leftProgress = clamp(leftProgress);
        setProgressInternal(progress, false);
    }

    public void setProgress(float value) {
        setProgressInternal(value, false);
    }

    /** Two thumbs: the range from left to right (kept in order and inside the value range). */
    public void setProgress(float leftValue, float rightValue) {
        twoThumbs = true;
        leftProgress = clamp(Math.min(leftValue, rightValue));
        setProgressInternal(Math.max(leftValue, rightValue), false);
    }

    /** The thumbs' states: [0] the left thumb (the range start with one thumb), [1] the right. */
    public SeekBarState[] getRangeSeekBarState() {
        return new SeekBarState[]{new SeekBarState(twoThumbs ? leftProgress : min), new SeekBarState(progress)};
    }

    private float clamp(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        if (minInterval > 0f) {
            clamped = min + Math.round((clamped - min) / minInterval) * minInterval;
            clamped = Math.min(max, clamped);
        }
        return clamped;
    }

    /** A touch moves the right thumb, or with two thumbs the one nearer where the drag began. */
    private void dragTo(float value) {
        if (twoThumbs && draggingLeft) {
            leftProgress = Math.min(clamp(value), progress);
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftProgress, true);
            }
        } else {
            setProgressInternal(twoThumbs ? Math.max(value, leftProgress) : value, true);
        }
    }

    /**
     * Takes the app's RangeChangeListener rather than the library's OnRangeChangedListener, and
     * each change reports only the moved thumb's value, not both ends.
     */
    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private void setProgressInternal(float value, boolean fromUser) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, fromUser);
        }
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    private float valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        if (width <= 0f) {
            return min;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - r) / width));
        return min + fraction * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        float lineHalf = Math.max(1f, getHeight() / 8f);
        float left = r;
        float right = getWidth() - r;
        float x = left + (progress - min) / (max - min) * (right - left);
        float start = twoThumbs ? left + (leftProgress - min) / (max - min) * (right - left) : left;
        canvas.drawRect(left, cy - lineHalf, right, cy + lineHalf, track);
        canvas.drawRect(start, cy - lineHalf, x, cy + lineHalf, fill);
        if (twoThumbs) {
            canvas.drawCircle(start, cy, r, thumb);
        }
        canvas.drawCircle(x, cy, r, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                float touched = valueAt(event.getX());
                draggingLeft = twoThumbs && Math.abs(touched - leftProgress) < Math.abs(touched - progress);
                dragTo(touched);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragTo(valueAt(event.getX()));
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
