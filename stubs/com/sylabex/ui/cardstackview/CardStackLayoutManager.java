// Replacement for the card stack's layout manager (the card stack library is not served): lays out the top
// visibleCount items of the adapter on top of each other, the ones behind scaled and shifted; a finger drags the
// top card (tilting it), and letting go past the threshold sends it off in that direction, else it springs back.
// swipe() and rewind() do the same from code. The listener hears every step.
package com.sylabex.ui.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cardstack.CardStackListener;
import swipe.CardSwipeSetting;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    public final CardStackSetting setting = new CardStackSetting();
    public final CardStackState state = new CardStackState();
    private final Context context;
    private final CardStackListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public int getTopPosition() {
        return state.topPosition;
    }

    public void setTopPosition(int position) {
        state.topPosition = position;
    }

    public void setStackFrom(StackFrom stackFrom) {
        setting.stackFrom = stackFrom;
    }

    public void setVisibleCount(int count) {
        if (count < 1) throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        setting.visibleCount = count;
    }

    public void setTranslationInterval(float interval) {
        if (interval < 0f) throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f");
        setting.translationInterval = interval;
    }

    public void setScaleInterval(float interval) {
        if (interval < 0f) throw new IllegalArgumentException("ScaleInterval must be greater than or equal 0.0f.");
        setting.scaleInterval = interval;
    }

    public void setSwipeThreshold(float threshold) {
        // No range check here; the library throws unless the threshold is within 0.0f to 1.0f.
        setting.swipeThreshold = threshold;
    }

    public void setMaxDegree(float degree) {
        // No range check here; the library throws unless the degree is within -360.0f to 360.0f.
        setting.maxDegree = degree;
    }

    public void setSwipeDirection(List<Direction> directions) {
        setting.directions = directions;
    }

    public void setSwipeable(boolean swipeable) {
        setting.swipeable = swipeable;
    }

    public void setOverlayEnabled(boolean enabled) {
        // The flag is stored but place() never reads it, so no overlay fades in here; the library
        // fades each card's direction overlay with the drag ratio.
        setting.overlayEnabled = enabled;
    }

    public void setCanScrollHorizontal(boolean can) {
        setting.canScrollHorizontal = can;
    }

    public void setCanScrollVertical(boolean can) {
        setting.canScrollVertical = can;
    }

    public void setSwipeAnimationSetting(CardSwipeSetting swipeSetting) {
        setting.swipeSetting = swipeSetting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return setting.swipeable && setting.canScrollHorizontal && !state.animating;
    }

    @Override
    public boolean canScrollVertically() {
        return setting.swipeable && setting.canScrollVertical && !state.animating;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State rvState) {
        detachAndScrapAttachedViews(recycler);
        int count = rvState.getItemCount();
        if (state.topPosition > count) state.topPosition = count;
        if (state.topPosition < 0) state.topPosition = 0;
        int end = Math.min(count, state.topPosition + setting.visibleCount);
        // Added back to front, so the top card is drawn last, above the others.
        for (int position = end - 1; position >= state.topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            place(view, position - state.topPosition);
        }
        if (state.topPosition < count && state.appearedPosition != state.topPosition && getChildCount() > 0) {
            state.appearedPosition = state.topPosition;
            final int position = state.topPosition;
            final View top = getTopView();
            // Posted: the listener may change the adapter, which RecyclerView forbids during layout.
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCardAppeared(position, top);
                }
            });
        }
    }

    /** The view of the card on top, or null when the stack is empty. */
    public View getTopView() {
        int n = getChildCount();
        return n == 0 ? null : getChildAt(n - 1);
    }

    /** Puts the card depth places behind the top one; the top card follows the drag offset. */
    private void place(View view, int depth) {
        if (depth == 0) {
            view.setTranslationX(state.dx);
            view.setTranslationY(state.dy);
            view.setScaleX(1f);
            view.setScaleY(1f);
            int width = Math.max(1, getWidth());
            view.setRotation(setting.maxDegree * Math.max(-1f, Math.min(1f, state.dx / width)));
            return;
        }
        // The card behind grows toward full size as the top one is dragged away.
        float progress = Math.min(1f, ratio());
        // Scale falls off geometrically here, as scaleInterval to the power of depth; the library
        // steps it down linearly, by 1 - scaleInterval per card.
        float scale = (float) Math.pow(setting.scaleInterval, depth - progress);
        float shift = (depth - progress) * setting.translationInterval * context.getResources().getDisplayMetrics().density;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(0f);
        view.setTranslationX(setting.stackFrom == StackFrom.Left ? -shift : setting.stackFrom == StackFrom.Right ? shift : 0f);
        view.setTranslationY(setting.stackFrom == StackFrom.Top ? -shift : setting.stackFrom == StackFrom.Bottom ? shift : 0f);
    }

    private void placeAll() {
        int n = getChildCount();
        for (int i = 0; i < n; i++) place(getChildAt(i), n - 1 - i);
    }

    /** How far the top card is dragged, as a share of the threshold distance (0 at rest, 1 at the threshold). */
    private float ratio() {
        float w = Math.max(1, getWidth()) * setting.swipeThreshold;
        float h = Math.max(1, getHeight()) * setting.swipeThreshold;
        return Math.max(Math.abs(state.dx) / w, Math.abs(state.dy) / h);
    }

    /** The direction the top card is dragged toward (the larger of the two axes). */
    private Direction dragDirection() {
        float w = Math.max(1, getWidth());
        float h = Math.max(1, getHeight());
        if (Math.abs(state.dx) / w >= Math.abs(state.dy) / h) return state.dx < 0 ? Direction.Left : Direction.Right;
        return state.dy < 0 ? Direction.Top : Direction.Bottom;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State rvState) {
        return drag(-dx, 0) ? dx : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State rvState) {
        return drag(0, -dy) ? dy : 0;
    }

    private boolean drag(float moveX, float moveY) {
        if (state.topPosition >= getItemCount() || state.animating || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            return false;
        }
        state.dx += moveX;
        state.dy += moveY;
        placeAll();
        listener.onCardDragging(dragDirection(), Math.min(1f, ratio()));
        return true;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        int old = scrollState;
        scrollState = newState;
        // A fling keeps moving the card; the decision is made once the finger (and fling) let go.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && old != RecyclerView.SCROLL_STATE_IDLE && !state.animating
                && (state.dx != 0f || state.dy != 0f)) {
            Direction direction = dragDirection();
            // Only the drag distance decides here; the library also sends the card off on a fast
            // fling that stops short of the threshold.
            if (ratio() >= 1f && setting.directions.contains(direction)) {
                animateOut(direction, setting.swipeSetting.duration, new DecelerateInterpolator());
            } else {
                animateTo(0f, 0f, Duration.Normal.duration, new DecelerateInterpolator(), null);
            }
        }
    }

    /** Sends the top card away as setting.swipeSetting says. */
    public void swipe() {
        if (state.animating || state.topPosition >= getItemCount()) return;
        CardSwipeSetting s = setting.swipeSetting;
        animateOut(s.direction, s.duration, s.interpolator);
    }

    private void animateOut(final Direction direction, int duration, Interpolator interpolator) {
        float w = Math.max(1, getWidth()) * 2f;
        float h = Math.max(1, getHeight()) * 2f;
        float x = direction == Direction.Left ? -w : direction == Direction.Right ? w : state.dx;
        float y = direction == Direction.Top ? -h : direction == Direction.Bottom ? h : state.dy;
        animateTo(x, y, duration, interpolator, new Runnable() {
            @Override
            public void run() {
                finishSwipe(direction);
            }
        });
    }

    private void finishSwipe(Direction direction) {
        View view = getTopView();
        int position = state.topPosition;
        listener.onCardDisappeared(position, view);
        state.topPosition = position + 1;
        state.dx = 0f;
        state.dy = 0f;
        listener.onCardSwiped(direction, view);
        if (view != null) {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setRotation(0f);
        }
        // As the library does, the card beneath appears right after the swipe (before what the swipe posted).
        int n = getChildCount();
        if (state.topPosition < getItemCount() && n >= 2) {
            state.appearedPosition = state.topPosition;
            listener.onCardAppeared(state.topPosition, getChildAt(n - 2));
        }
        requestLayout();
        if (state.topPosition >= getItemCount()) listener.onStackEmpty();
    }

    /** Brings back the last count swiped cards; the top position moves back by count (never below 0). */
    public void rewind(int count) {
        if (count <= 0 || state.topPosition == 0) return;
        // The rewound cards reappear at once on the next layout; the library animates the rewound
        // card back in with its rewind animation setting.
        state.topPosition = Math.max(0, state.topPosition - count);
        state.dx = 0f;
        state.dy = 0f;
        state.appearedPosition = -1;
        requestLayout();
        listener.onCardRewound();
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount()) return;
        state.topPosition = position;
        state.dx = 0f;
        state.dy = 0f;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State rvState, int position) {
        if (position == state.topPosition + 1) {
            swipe();
        } else if (position < state.topPosition) {
            rewind(state.topPosition - position);
        } else {
            scrollToPosition(position);
        }
    }

    private void animateTo(final float x, final float y, int duration, Interpolator interpolator, final Runnable end) {
        final float fromX = state.dx;
        final float fromY = state.dy;
        state.animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (float) a.getAnimatedValue();
                state.dx = fromX + (x - fromX) * f;
                state.dy = fromY + (y - fromY) * f;
                placeAll();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state.animating = false;
                state.dx = x;
                state.dy = y;
                if (end != null) {
                    end.run();
                } else {
                    placeAll();
                }
            }
        });
        animator.start();
    }
}
