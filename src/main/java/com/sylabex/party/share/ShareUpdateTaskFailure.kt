/*
 * Logs a failed daily reward task update with the share target and the error message; nothing else
 * happens on failure.
 */
package com.sylabex.party.share

import android.util.Log
import com.sylabex.ofo.network.LitNetError

class ShareUpdateTaskFailure(private val shareTo: String) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        Log.d("ShareUtils", "updateTask fail, $shareTo, ${it.message}")
    }
}
