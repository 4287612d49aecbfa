/*
 * Manages a party's room mode and background dressup through PartyApi. Each method passes request
 * a service call and a block that gives its result to roomMode, backgroundList or
 * selectedBackground.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.BackgroundInfo

class PartyAdminModel(val service: PartyApi) : LitViewModel() {
    val backgroundList = MutableLiveData<List<BackgroundInfo>>()

    init {
        // created but never kept
        MutableLiveData<Any>()
    }

    val selectedBackground = MutableLiveData<BackgroundInfo>()
    val roomMode = MutableLiveData<Int>()

    /**
     * The parameter shadows the field, hence this.roomMode; the field gets the requested mode, not
     * one read from the reply.
     */
    fun changeRoomMode(roomMode: Int, party_id: String) {
        request({
            service.changeRoomMode(hashMapOf("party_id" to party_id, "room_mode" to roomMode))
        }, {
            this.roomMode.k(roomMode)
        }, null)
    }

    fun getResourcesBackground(party_id: String) {
        request({
            service.getPartyDressupBag("background", party_id)
        }, {
            // The it here is the list the request block yields.
            this.backgroundList.k(it)
        }, null)
    }

    /**
     * Only item.r_id is sent, yet selectedBackground receives the whole item given by the caller.
     */
    fun wearResourcesBackground(party_id: String, item: BackgroundInfo) {
        request({
            service.wearDressupResource(hashMapOf(
                    "resource_type" to "background",
                    "party_id" to party_id,
                    "resource_id" to item.r_id))
        }, {
            selectedBackground.k(item)
        }, null)
    }
}
