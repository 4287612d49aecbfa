package zoom

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.party.coverphoto.CoverFragment

class PhotoGestureListener(private val attacher: PhotoViewAttacher) : GestureDetector.OnDoubleTapListener {
    override fun onDoubleTap(ev: MotionEvent?): Boolean {
        try {
            val scale = attacher.scale
            // Only ArrayIndexOutOfBoundsException is swallowed; a null event still throws.
            val x = ev!!.getX()
            val y = ev.getY()

            // Steps the zoom up: below minimum goes to minimum, below mid goes to mid, below
            // maximum goes to maximum, and maximum goes back to minimum. With 1, 1.75, 3, a scale of 2 goes to 3.
            if (scale < attacher.minimumScale) {
                attacher.setScale(attacher.minimumScale, x, y, true)
            } else if (scale >= attacher.minimumScale && scale < attacher.midimumScale) {
                attacher.setScale(attacher.midimumScale, x, y, true)
            } else if (scale < attacher.maximumScale) {
                attacher.setScale(attacher.maximumScale, x, y, true)
            } else {
                attacher.setScale(attacher.minimumScale, x, y, true)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Ignored
        }

        // The double tap is reported consumed even when scaling threw.
        return true
    }

    override fun onDoubleTapEvent(ev: MotionEvent?): Boolean {
        return false // Does not consume the event
    }

    override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
        val mOnClickListener = attacher.onClickListener
        if (mOnClickListener != null) {
            mOnClickListener.onClick(attacher.imageView)
        }

        // Cancel any fling in progress
        attacher.cancelFling()

        // Get the display matrix
        val matrix = attacher.displayMatrix

        val imageOwner = attacher.imageView
        val displayDrawable = imageOwner.drawable

        // Update the rect with the latest values
        val displayRect: RectF?
        if (displayDrawable != null) {
            // Reuses the shared rect instead of allocating per tap; mapRect moves drawable bounds
            // into view coordinates.
            displayRect = attacher.tempDisplayRect
            displayRect.set(0f, 0f, displayDrawable.intrinsicWidth.toFloat(), displayDrawable.intrinsicHeight.toFloat())
            matrix.mapRect(displayRect)
        } else {
            // With no drawable there is no rect, so the tap returns false.
            displayRect = null
        }

        // Check to see if the user tapped on the photo
        val x = ev.x
        val y = ev.y

        // A set listener must be a MultiCallbackAdapter targeting a CoverFragment; the tap
        // finishes its activity if attached.
        if (attacher.photoTapListener != null) {
            fun finish() {
                ((attacher.photoTapListener!! as MultiCallbackAdapter).target as CoverFragment).activity?.finish()
            }

            finish()
        }

        if (displayRect != null && displayRect.contains(x, y)) {
            // Tap position as a fraction of the image: x 150 on a rect from 100, width 200, gives
            // 0.25.
            val xResult = (x - displayRect.left) / displayRect.width()
            val yResult = ((y - displayRect.top) / displayRect.height())
            return true
        }

        return false
    }
}
