/*
 * Runs four party-matching calls, each pairing a suspend Request object that calls service with a
 * Success object that writes the payload into one LiveData field. Both objects hold this view
 * model, and request takes them as block and resultBlock.
 */
package com.sylabex.party.matching

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.redpacket.PartyMatchResultInfo
import com.sylabex.party.redpacket.PartyPackageInfo

class PartyMatchViewModel(
    val service: PartyApi
) : LitViewModel() {

    /**
     * Each field below is set only by its matching Success class, so observers see one payload
     * type per call.
     */
    val opportunityInfo = MutableLiveData<PartyPackageInfo>()
    val configUpdateResult = MutableLiveData<Any>()
    val matchResult = MutableLiveData<PartyMatchResultInfo>()
    val purchaseResult = MutableLiveData<Any>()

    fun updatePartyMatchConfiguration(map: HashMap<String, Any>) {
        request(block = UpdatePartyMatchConfigurationRequest(this, map),
            resultBlock = UpdatePartyMatchConfigurationSuccess(this))
    }

    fun getOpportunityInfo() {
        request(block = GetOpportunityInfoRequest(this),
            resultBlock = GetOpportunityInfoSuccess(this))
    }

    fun partyMatchProcess() {
        request(block = PartyMatchProcessRequest(this),
            resultBlock = PartyMatchProcessSuccess(this))
    }

    fun purchaseMatchTimePackage(map: HashMap<String, Any>) {
        request(block = PurchaseMatchTimePackageRequest(this, map),
            resultBlock = PurchaseMatchTimePackageSuccess(this))
    }
}
