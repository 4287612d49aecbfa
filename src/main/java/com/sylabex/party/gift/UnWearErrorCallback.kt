/*
 * Forwards an unwear error to the optional onError handler and does nothing when it is null.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.LitNetError

class UnWearErrorCallback (
    private val onError: ((LitNetError) -> Unit)? = null
) : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        onError?.invoke(it)
    }
}
