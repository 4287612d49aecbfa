// Replacement for SwipeBackLayout: wraps an activity's content; a drag from the left edge slides the content
// right, and letting go past a third of the width finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;

public class SwipeBackLayout extends FrameLayout {
    /**
     * A release past a third of the width finishes the activity here, while the library's default
     * threshold is 0.3 of the width and can be changed.
     */
    private static final float FINISH_FRACTION = 1f / 3f;
    private final List<ActionCallback> listeners = new ArrayList<>();
    private final int edgeSize;
    private final int touchSlop;
    private boolean enabled = true;
    private boolean dragging;
    private float downX;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void addSwipeListener(ActionCallback listener) {
        listeners.add(listener);
    }

    /** Moves the activity's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabled || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX <= edgeSize && event.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return downX <= edgeSize;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0f, event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content.getTranslationX() > getWidth() * FINISH_FRACTION) {
                    // The content jumps off-screen at once on release and the activity finishes
                    // straight away, whereas the library's drag helper first slides the content
                    // off with an animation.
                    content.setTranslationX(getWidth());
                    for (ActionCallback listener : new ArrayList<>(listeners)) {
                        listener.onRoomAction();
                    }
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                } else {
                    content.animate().translationX(0f).setDuration(150L).start();
                    for (ActionCallback listener : new ArrayList<>(listeners)) {
                        listener.onIgnore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
