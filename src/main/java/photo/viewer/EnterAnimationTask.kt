/*
 * Runs one of two steps of a photo's opening, chosen by kind. Kind 0 polls the mIv PhotoView every
 * 300 ms until it has a drawable, then posts UiRunnable kind 1 to the UI thread to hide the
 * loading bar. Because it sleeps, it needs a background thread. Any other kind animates mIv from
 * the fragment's startSize and startPosition to its own size and place over 250 ms.
 */
package photo.viewer

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.wanglu.photoviewerlibrary.R
import com.wanglu.photoviewerlibrary.photoview.PhotoView

public class EnterAnimationTask(val fragment: PhotoViewContainer,private val kind :Int) :  Runnable {
    override fun run() {
       val pw = this.fragment
        when (kind) {
            0 -> {
                // Waits until the image has been loaded before hiding the loading indicator.
                do {
                    val photoView =pw.requireView().findViewById<PhotoView>(R.id.mIv)
                    val flag = photoView.drawable != null
                    if (flag) {
                        pw.activity!!.runOnUiThread(UiRunnable(this, 1))
                        break
                    }
                    Thread.sleep(300L)
                } while (true)
            }

            else -> {
                // Scale starts at the start width over the view width and grows to 1, e.g. 200 /
                // 800 = 0.25.
                val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                    pw.requireView().findViewById<PhotoView>(R.id.mIv),
                    "scale",
                    pw.startSize[0].toFloat() / pw.requireView().findViewById<PhotoView>(R.id.mIv).width,
                    1.0f
                )
                // Offsets start at the start point minus half the view size and return to 0, e.g.
                // x 300 with width 800 gives -100.
                val xAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                    pw.requireView().findViewById<PhotoView>(R.id.mIv),
                    "translationX",
                    (pw.startPosition[0] - (pw.requireView().findViewById<PhotoView>(R.id.mIv)
                        .width) / 2).toFloat(),
                    0.0f
                )
                val yAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                    pw.requireView().findViewById<PhotoView>(R.id.mIv),
                    "translationY",
                    (pw.startPosition[1] - (pw.requireView().findViewById<PhotoView>(R.id.mIv)
                        .height) / 2).toFloat(),
                    0.0f
                )
                val animatorSet = AnimatorSet()
                animatorSet.setDuration(250)
                animatorSet.playTogether(animator, xAnimator, yAnimator)
                animatorSet.start()
            }
        }

    }


}
