/*
 * Logs a failed gift-config refresh at debug level under PartyGiftConfigRepo, and skips errors
 * that have no message.
 */
package com.sylabex.party.gift

import android.util.Log
import com.sylabex.ofo.network.LitNetError

internal object UpdateConfigOnError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let {
            error -> Log.d("PartyGiftConfigRepo",error)
        }
    }
}
