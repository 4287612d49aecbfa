/*
 * Draws three expanding stroke circles centred in the view while its AnimatorSet runs. Each ripple
 * has its own repeating animator with a staggered start, and onDraw reads the radii from
 * rippleRadii and fades each ring as it grows. The sizes come from onSizeChanged, which rebuilds
 * the animators because their radius range is fixed when they are created.
 */
package com.sylabex.party.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class RippleView2 extends View {

    public AnimatorSet animatorSet;
    public float viewWidth;
    public float viewHeight;
    //涟漪半径数组
    public final float[] rippleRadii = new float[3];
    public final Paint strokePaint;
    /**
     * These three are set in onSizeChanged from the width and stay 0 until the view is first
     * sized.
     */
    public float baseRadius = 0;
    public float minRadius = 0;
    public float maxRadius = 0;
    public static final int BLUE_COLOR = Color.parseColor("#4EA9FF");
    public static final int PINK_COLOR = Color.parseColor("#FF68A2");
    /**
     * Read by getColorByMode. The colour set in the constructor is used until setRipperColorModel
     * is called, whatever this default is.
     */
    public int rippleMode = 540;

    public RippleView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#F6CEFF"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6f);
    }

    public final boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    /**
     * An existing set is reused, so after stopAnimation or a detach it restarts with the same
     * radius range; only onSizeChanged discards it. If this runs before the first size change, the
     * animators span 0 to 0 until that rebuild.
     */
    public final void startAnimation() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            //动画集合
            ArrayList<Animator> animators = new ArrayList<Animator>();
            //遍历半径数组，给每个涟漪赋值属性动画
            for (int i = 0; i < rippleRadii.length; i++) {
                /*float和int类型的动画可使用该类*/
                ValueAnimator radiusAnimator = ValueAnimator.ofFloat(minRadius, baseRadius);
                //给属性动画添加更新监听
                radiusAnimator.addUpdateListener(new RippleAnimatorListener(this, i));
                radiusAnimator.setDuration(1300);
                // Ripple i starts i*300 ms late, i.e. 0, 300 and 600 ms, which spaces the three
                // rings apart within each 1300 ms cycle.
                radiusAnimator.setStartDelay(i * 300L);
                radiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
                radiusAnimator.setRepeatMode(ValueAnimator.RESTART);
                //加快
                radiusAnimator.setInterpolator(new AccelerateInterpolator());
                animators.add(radiusAnimator);
            }

            // The animators run in parallel; the stagger comes only from their start delays.
            animatorSet.playTogether(animators);
        }

        animatorSet.start();
    }

    public final void stopAnimation() {
        // Nothing to do unless the set is running; this also skips the redraw when it is already
        // stopped.
        if (!isAnimating()) {
            return;
        }
        // After the cancel, the redraw lets onDraw see no running set, which clears the rings.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            //强制刷新
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The set is cancelled but kept, so a later startAnimation reuses it.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        //判断是否在动画状态
        if (!isAnimating()) {
            return;
        }

        // Alpha falls as a ring grows: with width 200, baseRadius is 100, so radius 50 gives
        // 255*(1-50/120) = 148 and radius 100 gives about 42; within the range no ring fades out
        // completely.
        for (float rippleRadius : rippleRadii) {
            //透明度设置
            strokePaint.setAlpha((int) (255 * (1 - rippleRadius / (baseRadius * 1.2))));
            //重置上限
            float radius = rippleRadius > maxRadius ? maxRadius : rippleRadius;
            // The radius is capped at half the width, so a ring is never drawn wider than the
            // view.
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, strokePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Example: width 200 gives baseRadius 100, minRadius 50 and maxRadius 100, so each ripple
        // animates from 50 to 100.
        baseRadius = viewWidth * 1f / 2;
        minRadius = baseRadius / 2.0f;
        maxRadius = viewWidth / 2f;
        // The running state is read before cancelling, because cancel would make isAnimating
        // false. A running set is rebuilt with the new radii and restarted; a stopped one is just
        // dropped.
        boolean isAnimating = isAnimating();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
            if (isAnimating) {
                startAnimation();
            }
        }
    }

    public void setRipperColorModel(int rippleMode) {
        this.rippleMode = rippleMode;
        // A colour change shows at once through invalidate, while setStrokeWidth waits for the
        // next redraw.
        strokePaint.setColor(getColorByMode());
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
    }

    private int getColorByMode() {
        int color = Color.WHITE;
        // Only 443, 511 and 540 are mapped; any other mode falls back to white.
        switch (rippleMode) {
            case 443 -> color = PINK_COLOR;
            case 511 -> color = BLUE_COLOR;
            case 540 -> color = Color.WHITE;
        }
        return color;
    }
}
