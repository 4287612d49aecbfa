// Stand-in for InMobi's thread helpers under the short name the code calls: a runs an action on the
// main thread (at once when already there), c on InMobi's background thread.
package com.inmobi.media

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object c0_2 {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun a(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else main.post { action() }
    }

    @JvmStatic
    fun c(action: () -> Unit) {
        background.execute { action() }
    }
}
