/*
 * Backs the propose actions. getProposeStatus fetches a ProposeStatus for a record into
 * proposeStatus, and setProposeStatus sends a four-field form and publishes to rejectStatus
 * whether it was a rejection. Both use requestWithResult with no error action.
 */
package com.sylabex.party.couple

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import java.util.HashMap

class PartyLoverModel(val service: PartyApi) : LitViewModel() {

    val proposeStatus = MutableLiveData<ProposeStatus>()
    val rejectStatus = MutableLiveData<Boolean>()

    fun getProposeStatus(recordId: String) {
        requestWithResult(
            block = {
                service.clickProposeLetter(recordId)
            },
            resultBlock = {
                proposeStatus.value = it
            },
            errorAction = null)
    }

    fun setProposeStatus(recordId: String, isReject: String, source: String, party_id: String) {
        val map = HashMap<String, String>()
        map["record_id"] = recordId
        map["is_reject"] = isReject
        map["source"] = source
        map["party_id"] = party_id
        requestWithResult(
            block = {
                service.setProposeStatus(map)
            },
            resultBlock = {
                rejectStatus.value = isReject == "1"
            },
            errorAction = null)
    }

}
