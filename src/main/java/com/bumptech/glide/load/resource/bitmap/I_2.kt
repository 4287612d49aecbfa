package com.bumptech.glide.load.resource.bitmap

import android.util.Log
import com.valdator.app.ad.impls.RewardedAdLoader

/** A tagged debug logger, and the app's rewarded ad loader ([r]). */
class I_2 {
    /** Logs the message under the tag. */
    fun k(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        /** The one rewarded ad loader. */
        @JvmStatic
        fun r(): RewardedAdLoader = RewardedAdLoader.instance

        /**
         * Starts the Facebook SDK's analysis of crash reports (when its crash shield is on). No
         * Facebook app is configured here, so there are no reports of its own to analyse.
         */
        @JvmStatic
        fun w() {
        }
    }
}
