package com.sylabex.party

import android.app.Activity

/** Full-screen preview of one picture (by its URL), in the cover photo viewer. */
object ImagePreviewRouter {

    @JvmStatic
    fun open(activity: Activity, url: String) {
        BannerReporter.showCovers(activity, listOf(url), 0)
    }
}
