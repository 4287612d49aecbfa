// Replacement for PhotoView's attacher: the zoom and drag state of one image view, kept as a
// matrix that is applied as the view's image matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    /** The drag-to-dismiss state shared by all attachers: -2 while dragging, -3 when blocked. */
    public static int dragState = 0;

    public final ImageView imageView;
    public final ScaleGestureDetector scaleDetector;
    public final Matrix transformMatrix = new Matrix();
    /** Set once a drag is mostly vertical. */
    public boolean verticalDragging;
    public boolean allowParentIntercept = true;
    public boolean blockParentIntercept;
    /** 0: at the left edge, 1: at the right edge, 2: both, -1: neither. */
    public int scrollEdge = 2;
    /** The listener told of vertical drags (drag to dismiss); null for none. */
    public Object dragListener;
    public Runnable flingRunnable;
    public float minScale = 1.0f;
    /** The middle step of a double tap's zoom, between minScale and maxScale. */
    public float midScale = 1.75f;
    public float maxScale = 3.0f;
    /** Told of a single tap on the view; null for none. */
    public View.OnClickListener onClickListener;
    /** Told of a single tap on the photo; null for none. */
    public Object photoTapListener;
    /** Reused for the displayed rect of the image on each tap. */
    public final RectF tempDisplayRect = new RectF();

    private final float[] values = new float[9];

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener());
    }

    /** The current zoom: the matrix's x scale. */
    public float getScale() {
        transformMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale about (focalX, focalY); the change is applied at once. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float factor = scale / getScale();
        transformMatrix.postScale(factor, factor, focalX, focalY);
        applyMatrix();
    }

    /** Shows the image through the current matrix. */
    public void applyMatrix() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(transformMatrix);
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMidimumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /** The matrix the image is drawn through. */
    public Matrix getDisplayMatrix() {
        return new Matrix(transformMatrix);
    }

    /** Stops a fling in progress, if any. */
    public void cancelFling() {
        if (flingRunnable instanceof FlingRunnable) {
            ((FlingRunnable) flingRunnable).cancelFling();
        }
        flingRunnable = null;
    }
}
