/*
 * Logs the message of a failed family request at debug level under the MainActivity tag.
 */
package com.sylabex.ofo.business

import android.util.Log
import com.sylabex.ofo.network.LitNetError

internal object FamilyErrorLogger : (LitNetError) -> Unit {
    override fun invoke(errorArg: LitNetError) {
        Log.d("MainActivity", errorArg.message.toString())
    }
}
