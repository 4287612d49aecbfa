// Access to RecyclerView's fast scroller (FastScroller is package-private in the library) for the
// show/hide animation's end listener: its show/hide animator, animation state, scroll-bar state and
// redraw, all handed on to the library's own scroller.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public final class FastScrollerHandle {
    private final FastScroller scroller;

    /** [decoration] must be a RecyclerView fast scroller. */
    public FastScrollerHandle(RecyclerView.ItemDecoration decoration) {
        this.scroller = (FastScroller) decoration;
    }

    public ValueAnimator getShowHideAnimator() {
        return scroller.mShowHideAnimator;
    }

    public int getAnimationState() {
        return scroller.mAnimationState;
    }

    public void setAnimationState(int state) {
        scroller.mAnimationState = state;
    }

    public void setState(int state) {
        scroller.setState(state);
    }

    public void requestRedraw() {
        scroller.requestRedraw();
    }
}
