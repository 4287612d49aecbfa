// Replacement for RollingText's RollingTextView: a TextView whose text rolls character by character to a new value.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;

public class RollingTextView extends AppCompatTextView {
    /** The roll in progress (its d() shows the final text). */
    public final Roll g = new Roll();
    private long animationDuration = 750L;
    private Interpolator animationInterpolator = new LinearInterpolator();
    private CharOrderStrategy charStrategy = new com.yy.mobile.rollingtextview.strategy.a(Direction.SCROLL_UP);
    private final StringBuilder charOrder = new StringBuilder();
    private ValueAnimator animator;

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts an animator (used when a roll is posted to start later). */
    public static void a(ValueAnimator animator) {
        animator.start();
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public Interpolator getAnimationInterpolator() {
        return animationInterpolator;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animationInterpolator = interpolator;
    }

    public CharOrderStrategy getCharStrategy() {
        return charStrategy;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        charStrategy = strategy;
    }

    /** Adds characters to the order that rolls pass through, e.g. "0123456789". */
    public void addCharOrder(CharSequence order) {
        charOrder.append(order);
    }

    /** Shows text, rolling to it from the current text when animate is true. */
    public void setText(CharSequence text, boolean animate) {
        if (g == null) {
            // Called by the TextView constructor before the fields exist.
            super.setText(text, BufferType.NORMAL);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        CharSequence current = getText();
        if (!animate || current == null || charOrder.length() == 0) {
            super.setText(text, BufferType.NORMAL);
            return;
        }
        g.start(current.toString(), text.toString());
    }

    /**
     * Once the roll exists, every other setText call lands here, including plain
     * setText(CharSequence). It always animates and ignores the buffer type, whereas TextView
     * itself stores the text with the type it is given.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (g == null) {
            super.setText(text, type);
            return;
        }
        setText(text, true);
    }

    /** One roll from one text to another. */
    public final class Roll {
        private String target;
        private String[] sequences = new String[0];

        void start(String from, String to) {
            target = to;
            int width = Math.max(from.length(), to.length());
            sequences = new String[width];
            for (int i = 0; i < width; i++) {
                sequences[i] = charStrategy.sequence(from, to, i, charOrder.toString());
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.setInterpolator(animationInterpolator);
            animator.addUpdateListener(a -> show((float) a.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    d();
                }
            });
            animator.start();
        }

        private void show(float fraction) {
            StringBuilder out = new StringBuilder();
            for (int i = sequences.length - 1; i >= 0; i--) {
                String seq = sequences[i];
                int pos = Math.min(seq.length() - 1, (int) (fraction * seq.length()));
                out.append(seq.charAt(pos));
            }
            RollingTextView.super.setText(out.toString().replaceFirst("^ +", ""), BufferType.NORMAL);
        }

        /** Ends the roll on the final text (onAnimationEnd). */
        public void d() {
            if (target != null) {
                RollingTextView.super.setText(target, BufferType.NORMAL);
            }
        }
    }
}
