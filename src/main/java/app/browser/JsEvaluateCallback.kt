/*
 * Logs a JavaScript evaluation's script and elapsed time once its result value arrives.
 */
package app.browser

import android.util.Log
import android.webkit.ValueCallback

class JsEvaluateCallback(private val javascript: String, private val startTime: Long)  :
    ValueCallback<String> {
    override fun onReceiveValue(value: String?) {

        val TAG = "LitWebView"
        Log.d(
            TAG,
            "evaluateJavascript ==> $javascript"
        )
        // Duration is now minus startTime, so a start of 1000 and an end of 1250 logs 250ms.
        val endAt = System.currentTimeMillis()
        Log.d(
            TAG,
            "evaluateJavascript ==> startAt: $startTime , endAt: $endAt , ${endAt - startTime}ms"
        )
    }
}
