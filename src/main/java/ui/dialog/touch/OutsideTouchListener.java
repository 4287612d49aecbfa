/*
 * Sends touches that land outside a dialog's content area to the dialog itself. The content bounds
 * are the content view's position shifted by the rect's left and top. A touch inside returns false
 * and passes on unchanged. A touch outside is copied, its action may be rewritten, and the copy
 * goes to Dialog.onTouchEvent, whose result is returned.
 */
package ui.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int offsetX;
    public final int offsetY;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.offsetX = rect.left;
        this.offsetY = rect.top;
        // The window touch slop is read once, scaled for the display.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        View decor = view.findViewById(android.R.id.content);
        float left = decor.getLeft() + this.offsetX;
        float right = decor.getWidth() + left;
        float top = decor.getTop() + this.offsetY;
        float bottom = decor.getHeight() + top;
        RectF dialogBounds = new RectF(left, top, right, bottom);
        if (dialogBounds.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        // ACTION_UP becomes ACTION_OUTSIDE.
        if (event.getAction() == 1) {
            offsetEvent.setAction(4);
        }
        // Below API 28 the copy becomes ACTION_DOWN placed just beyond the slop margin; with a
        // slop of 8 it lands at (-9, -9), outside the window on both axes.
        if (Build.VERSION.SDK_INT < 28) {
            offsetEvent.setAction(0);
            int slop = this.touchSlop;
            offsetEvent.setLocation(-slop - 1, -slop - 1);
        }
        // A click is reported for accessibility before the event is handed on.
        view.performClick();
        return this.dialog.onTouchEvent(offsetEvent);
    }
}
