/*
 * Glide target that shows a loaded AnimatedImage in an ImageView, plays it once and reports its
 * end through the given AnimationCallback. A load failure is reported through the same callback,
 * so callers get one end signal either way. The mode passed in here is handed on to
 * AnimEndListener: mode 0 allows a null callback, and any other mode requires one.
 */
package com.sylabex.party.dialog.animation

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import decoder.AnimatedImage
import com.bumptech.glide.request.transition.Transition

class AnimatedDrawableTarget : CustomTarget<Any> {
    private val imageView: ImageView

    private val mode: Int
    private val callback: Animatable2.AnimationCallback?

    constructor(imageView: ImageView, callback: Animatable2.AnimationCallback?, mode: Int) : super() {
        this.imageView = imageView
        this.callback = callback
        this.mode = mode
    }

    /**
     * Nothing is done on clear, so the view keeps whatever drawable it was last given.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (mode) {
            0 -> {
                super.onLoadFailed(errorDrawable)
                callback?.onAnimationEnd(errorDrawable)
            }
            else -> {
                super.onLoadFailed(errorDrawable)
                // In any mode other than 0, the callback is dereferenced with !!, so a null
                // callback throws here.
                callback!!.onAnimationEnd(errorDrawable)
            }
        }
    }

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        when (mode) {
            0 -> {
                showDrawable(resource as Drawable)
            }
            else -> showDrawable(resource as Drawable)
        }
    }

    /**
     * A drawable that is not an AnimatedImage is neither shown nor reported, so its callback never
     * fires.
     */
    fun showDrawable(drawable: Drawable) {
        when (mode) {
            0 -> {
                if (drawable is AnimatedImage) {
                    drawable.stop()
                    imageView.setImageDrawable(drawable)
                    // A loop count of 1 makes the image play a single pass, which lets the
                    // registered end callback act as a completion signal.
                    drawable.loopCount = 1
                    if (false == drawable.isStarted) {
                        drawable.start()
                    }
                    // Mode 0 is paired with AnimEndListener mode 0, which tolerates a null
                    // callback; the other branch uses mode 1, which does not.
                    drawable.registerAnimationCallback(AnimEndListener(callback, 0))
                }
            }
            else -> {
                if (drawable is AnimatedImage) {
                    drawable.stop()
                    imageView.setImageDrawable(drawable)
                    drawable.loopCount = 1
                    if (false == drawable.isStarted) {
                        drawable.start()
                    }
                    drawable.registerAnimationCallback(AnimEndListener(callback, 1))
                }
            }
        }
    }
}
