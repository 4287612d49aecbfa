package com.sylabex.party.message.handler

import androidx.lifecycle.Lifecycle
import com.sylabex.party.PartyCoroutineScope
import com.sylabex.party.couple.PartnerRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracker.ActivityTracker

/**
 * Shows the partner request a user received: in a party room (source "party_room") or in a family
 * group chat ("family_group"). The dialog waits 3 s, then is retried every 500 ms until a resumed
 * screen can take it (partnerRequestHandlerHandle1 / partnerRequestHandlerHandleFamilyMessage1).
 */
class PartnerRequestHandler {

    /** A partner request that arrived in a party room. */
    fun handle(model: PartnerRequestModel) {
        PartyCoroutineScope.instance.launch(Dispatchers.Main) { partnerRequestHandlerHandle1(this@PartnerRequestHandler, model) }
    }

    /** A partner request that arrived in a family group chat. */
    fun handleFamilyMessage(model: PartnerRequestModel) {
        PartyCoroutineScope.instance.launch(Dispatchers.Main) { partnerRequestHandlerHandleFamilyMessage1(this@PartnerRequestHandler, model) }
    }

    /**
     * Shows the request dialog on the top screen when that screen is resumed; false when there is
     * none yet (the caller tries again).
     */
    fun showPartnerRequestDialog(model: PartnerRequestModel, source: String): Boolean {
        val activity = ActivityTracker.currentActivity() ?: return false
        if (activity.isFinishing || activity.isDestroyed) return false
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        ShowPartnerRequestDialog(activity, model, source).invoke(this)
        return true
    }
}
