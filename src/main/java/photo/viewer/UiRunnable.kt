/*
 * Runs one of two UI actions chosen by kind on a loosely typed target. Kind 0 treats the target as
 * a ViewerHolder and tears down its dots, container and view list. Any other kind treats it as an
 * EnterAnimationTask and hides its fragment's loading bar.
 */
package photo.viewer

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.wanglu.photoviewerlibrary.R

public class UiRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        val  act= this.target
        when (this.kind) {
            0 -> {
              (act as ViewerHolder).apply {
                  (this.dotGroup.element as LinearLayout?)?.removeAllViews()
                  this.container.removeAllViews()
                  this.parent.removeView(this.container)
                  this.views.clear()
              }
            }
            else -> {
                (act as EnterAnimationTask).fragment.apply {
                   requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                }
            }
        }
    }
}
