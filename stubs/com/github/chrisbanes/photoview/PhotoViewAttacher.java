// Replacement for PhotoView's attacher: the zoom and drag state of one image view, kept as a
// matrix that is applied as the view's image matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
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
    public float maxScale = 3.0f;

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
}
