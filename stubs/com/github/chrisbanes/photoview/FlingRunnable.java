// Replacement for PhotoView's fling: scrolls the attacher's matrix by an OverScroller's steps
// until the fling ends, posting itself on the image view each frame.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.OverScroller;

public class FlingRunnable implements Runnable {
    private final PhotoViewAttacher attacher;
    private final OverScroller scroller;
    private int currentX;
    private int currentY;

    public FlingRunnable(PhotoViewAttacher attacher, Context context) {
        this.attacher = attacher;
        this.scroller = new OverScroller(context);
    }

    /** Starts a fling at the given velocity inside a viewport of the given size. */
    public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
        currentX = 0;
        currentY = 0;
        scroller.fling(0, 0, velocityX, velocityY, -viewWidth, viewWidth, -viewHeight, viewHeight, 0, 0);
    }

    public void cancelFling() {
        scroller.forceFinished(true);
    }

    @Override
    public void run() {
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            return;
        }
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        attacher.transformMatrix.postTranslate(newX - currentX, newY - currentY);
        attacher.applyMatrix();
        currentX = newX;
        currentY = newY;
        attacher.imageView.postOnAnimation(this);
    }
}
