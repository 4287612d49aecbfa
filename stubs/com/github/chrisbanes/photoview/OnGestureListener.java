// Replacement for PhotoView's gesture listener: what its attacher reports of drags, flings and pinches.
package com.github.chrisbanes.photoview;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
