/*
 * Exposes TransitionPresets.defaultTransition as a static call that returns Glide's
 * DrawableTransitionOptions.
 */
package image

import app.transitionoptions.TransitionPresets
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object ImageTransitions {
    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = TransitionPresets.defaultTransition()
}
