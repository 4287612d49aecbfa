/*
 * Lets a user quit a party or kick a member: each method hands its PartyApi call to requestSingle
 * with a block giving true to quitResult or kickResult.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import java.util.HashMap

class PartyActionModel(val service: PartyApi) : LitViewModel() {
    val quitResult = MutableLiveData<Boolean>()
    val kickResult = MutableLiveData<Boolean>()

    fun quitParty(partyId: String, source: String) {
        requestSingle(block = { service.quitParty(partyId, source) }, resultBlock = { quitResult.k(true) })
    }

    /**
     * The map goes to kickOut unchanged, so the caller picks its keys.
     */
    fun kickMember(data: HashMap<String, Any>) {
        requestSingle(block = { service.kickOut(data) }, resultBlock = { kickResult.k(true) })
    }
}
