package com.valdator.app.ad.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A banner ad's view, built in code for an activity. containerWidth is the width (px) of the slot
 * it is put in, or null for the screen width. release() takes it off its parent, which tears the
 * ad down (the banner destroys its AdView when detached).
 */
abstract class BaseAdView(activity: Activity, val containerWidth: Int?) : FrameLayout(activity) {

    /** Loads an ad once the view has its size; onAdLoaded runs when one is shown. */
    abstract fun loadWhenLaidOut(onAdLoaded: () -> Unit)

    fun release() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
