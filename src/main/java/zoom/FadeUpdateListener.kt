package zoom

import android.animation.ValueAnimator
import app.support.MultiHelper
import com.wanglu.photoviewerlibrary.photoview.PhotoView

/**
 * Follows one half of a photo's fade back in (the helper's target is the photo view): kind 0
 * sets the photo's alpha, any other kind the alpha of its root view's background.
 */
class FadeUpdateListener(private val helper: MultiHelper, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val photo = helper.target as PhotoView
        if (kind == 0) {
            photo.alpha = animation.animatedValue as Float
        } else {
            photo.rootView.background.alpha = animation.animatedValue as Int
        }
    }
}
