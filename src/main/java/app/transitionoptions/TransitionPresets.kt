package app.transitionoptions

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The transition images fade in with. */
object TransitionPresets {
    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
