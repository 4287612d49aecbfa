package app.intent

import android.content.Intent

/** Handles an intent that arrives with a request code, on the main thread. */
interface IntentProcessor {
    fun process(requestCode: Int, intent: Intent?)
}
