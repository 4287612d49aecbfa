package com.sylabex.party.partner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.eventbus.EventBus

/**
 * Refresh signals after a partner request is answered.
 */
object SnsPrefs {
    private val requestsVersion = MutableLiveData(0)

    /** Bumped each time the partner requests change (one was accepted or refused). */
    val partnerRequestsVersion: LiveData<Int> get() = requestsVersion

    fun refreshPartnerRequests() {
        requestsVersion.postValue((requestsVersion.value ?: 0) + 1)
    }

    /** The partners changed: an open partner list (MyPartnersDialog) closes, as its list is stale. */
    fun refreshMyPartnersNow() {
        EventBus.getDefault().post(PartnerHolder())
    }
}
