package com.sylabex.ofo.util

import android.app.Activity
import android.content.Context

/** App helpers the floating views and the profile dialog call under this name. */
object AppUtils {
    /** Runs the task on the main thread. */
    @JvmStatic
    fun execute(task: Runnable) = LiveDataUtils.post(task)

    @JvmStatic
    fun getTopActivity(): Activity? = LiveDataUtils.getTopActivity()

    @JvmStatic
    fun getActivity(context: Context?): Activity? = LiveDataUtils.getActivity(context)

    /** The zodiac entry for a zodiac index: [icon, icon, name], or empty. */
    @JvmStatic
    fun getZodiacInfo(index: Int): ArrayList<Any> = LogUtils.getZodiacInfo(index)

    /** The star-sign entry for a zodiac index: [background, icon, name, sign image], or empty. */
    @JvmStatic
    fun getStarInfo(index: Int): ArrayList<Any> = LogUtils.getTitleAndDescList(index)
}
