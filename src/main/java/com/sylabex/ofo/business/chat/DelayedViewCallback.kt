/*
 * Waits for a non-empty string result from the SDK and then, 50 ms later on the main thread, runs
 * j_2 built from the first view and this callback. Both views are held weakly, so nothing is
 * posted once the first view has been collected, and errors are ignored.
 */
package com.sylabex.ofo.business.chat

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.j_2
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import java.lang.ref.WeakReference

class DelayedViewCallback(firstTarget: View, secondTarget: View) : IRongCoreCallback.ResultCallback<String>() {
    val firstTarget = WeakReference<View>(firstTarget)
    val secondTarget = WeakReference<View>(secondTarget)

    override fun onSuccess(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            val first = firstTarget.get();
            first?.let {
                Handler(Looper.getMainLooper()).postDelayed(j_2(it, this, 27), 50L)
            }
        }
    }

    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
    }
}
