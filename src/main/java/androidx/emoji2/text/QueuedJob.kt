package androidx.emoji2.text

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.sylabex.ofo.business.chat.SpamWordFilter
import com.valdator.app.browser.LitWebView
import perfmetrics.TraceRecord

/**
 * Deferred jobs posted to a queue; kind picks what [target], [first] and [second] are.
 * - 28: saves the word set [first] under the key [second] in the spam-word filter's preferences.
 * - 29: shows the keyboard-height popup [first] over the board root [second].
 * - 15: hands the app-start trace [first], recorded in app state [second], to the trace
 *   transport [target].
 * - 26: a web page's message [first] (LitWebView.dispatchMessage) to the page hosting the web view
 *   [target]: "closePage" closes it.
 */
class QueuedJob(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val words = first as Set<String>
                (target as SpamWordFilter).getPreferences()?.edit()?.putStringSet(second as String, words)?.apply()
            }
            26 -> if (first == "closePage") ((target as LitWebView).webPage as? Activity)?.finish()
            29 -> (first as PopupWindow).showAtLocation(second as View, Gravity.NO_GRAVITY, 0, 0)
            15 -> (target as AppStartTrace.Transport).log(first as TraceRecord, second as ApplicationProcessState)
        }
    }
}
