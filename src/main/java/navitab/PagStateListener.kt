package navitab

import android.view.View
import android.widget.ImageView
import org.libpag.PAGView

/**
 * Swaps a tab's static icon for its PAG animation while the animation runs: the icon hides when
 * the animation starts and shows again when it ends or is cancelled.
 */
class PagStateListener(private val icon: ImageView) : PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView) {
        icon.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(view: PAGView) {
        icon.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(view: PAGView) {
        icon.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(view: PAGView) {}

    override fun onAnimationUpdate(view: PAGView) {}
}
