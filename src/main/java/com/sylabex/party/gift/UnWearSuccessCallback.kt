/*
 * On unwear success, passes the response to model.resourcesResult through k, then runs the
 * optional onSuccess.
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

class UnWearSuccessCallback (
    private val model: PartyGiftModel,
    private val onSuccess: (() -> Unit)? = null
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        model.resourcesResult.k(it)
        onSuccess?.invoke()
    }
}
