package com.oblavex.litdownloader.library

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Builds the vibration effects the app plays (API 26 and up). */
object VibrationHelper {
    /** One pulse of [milliseconds] at the device's default strength. */
    @JvmStatic
    @RequiresApi(26)
    fun createEffect(milliseconds: Long): VibrationEffect =
        VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
}
