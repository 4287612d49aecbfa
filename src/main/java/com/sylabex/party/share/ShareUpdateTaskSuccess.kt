/*
 * Logs a successful daily reward task update for the share target and ignores the result.
 */
package com.sylabex.party.share

import android.util.Log

class ShareUpdateTaskSuccess(private val shareTo: String) : (Any) -> Unit {
    override fun invoke(it: Any) {
        Log.d("ShareUtils", "updateTask success, $shareTo")
    }
}
