package com.sylabex.ofo.business.home.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import adapters.PositionChangeListener;

/**
 * A horizontal bar with two thumbs that pick a range inside [minValue, maxValue] (ages, mic
 * counts). The thumbs stay at least minInterval apart, and the end thumb stops at endMaxProgress
 * when one is set. Each change the user makes is reported to the listener as (start, end).
 */
public class RangeSeekBar extends View {

    /** One thumb's current value, as getRangeSeekBarState() reports it. */
    public static final class SeekBarState {
        public float value;

        SeekBarState(float value) {
            this.value = value;
        }
    }

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minInterval = 0f;
    private float endMaxProgress = Float.NaN;
    private float startValue = 0f;
    private float endValue = 100f;
    private PositionChangeListener listener;
    /** 0: none, 1: start thumb, 2: end thumb, while a drag is in progress. */
    private int dragging;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#FFE4E7EE"));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.parseColor("#FF141C2F"));
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
    }

    /** Sets the selectable range and the smallest gap between the thumbs; the thumbs are kept inside it. */
    public void setRange(float min, float max, float minInterval) {
        this.minValue = min;
        this.maxValue = max;
        this.minInterval = minInterval;
        setProgress(startValue, endValue);
    }

    /** The smallest gap between the thumbs, under the name the preference screen passes back to setRange. */
    public float getRangeType() {
        return minInterval;
    }

    public float getMinInterval() {
        return minInterval;
    }

    /** The furthest the end thumb may go, below maxValue (e.g. an "N+" age cap). */
    public void setEndMaxProgress(float endMax) {
        this.endMaxProgress = endMax;
        setProgress(startValue, endValue);
    }

    public void setSelectedRange(float start, float end) {
        setProgress(start, end);
    }

    /** Places both thumbs, clamped to the range and kept minInterval apart. Reports nothing. */
    public void setProgress(float start, float end) {
        float upper = Float.isNaN(endMaxProgress) ? maxValue : Math.min(maxValue, endMaxProgress);
        float s = clamp(start, minValue, upper);
        float e = clamp(end, minValue, upper);
        if (e - s < minInterval) {
            e = Math.min(upper, s + minInterval);
            s = Math.max(minValue, e - minInterval);
        }
        startValue = s;
        endValue = e;
        invalidate();
    }

    public void setOnRangeChangedListener(PositionChangeListener listener) {
        this.listener = listener;
    }

    /** The start and end thumbs, in that order. */
    public SeekBarState[] getRangeSeekBarState() {
        return new SeekBarState[]{new SeekBarState(startValue), new SeekBarState(endValue)};
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private float thumbRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        float span = maxValue - minValue;
        return span <= 0 ? left : left + (value - minValue) / span * (right - left);
    }

    private float valueOf(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        if (right <= left) {
            return minValue;
        }
        return minValue + (clamp(x, left, right) - left) / (right - left) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, trackPaint);
        canvas.drawLine(xOf(startValue), cy, xOf(endValue), cy, rangePaint);
        canvas.drawCircle(xOf(startValue), cy, thumbRadius(), thumbPaint);
        canvas.drawCircle(xOf(endValue), cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the end thumb, so a collapsed range can still open.
                dragging = Math.abs(x - xOf(startValue)) < Math.abs(x - xOf(endValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = Math.round(valueOf(x));
        float upper = Float.isNaN(endMaxProgress) ? maxValue : Math.min(maxValue, endMaxProgress);
        if (dragging == 1) {
            startValue = clamp(value, minValue, endValue - minInterval);
        } else if (dragging == 2) {
            endValue = clamp(value, startValue + minInterval, upper);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onPositionChanged(startValue, endValue);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.minValue = minValue;
        state.maxValue = maxValue;
        state.startValue = startValue;
        state.endValue = endValue;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        minValue = saved.minValue;
        maxValue = saved.maxValue;
        setProgress(saved.startValue, saved.endValue);
    }
}
