/*
 * Exposes the background shop's data through three LiveData fields. getBackgrounds feeds
 * infoLiveData after ResourceExpandCallback expands the result, buyBackground feeds
 * buyResultLiveData, and PaymentManager's onUpdate calls feed timeLiveData.
 */
package com.sylabex.party.bgshop

import androidx.lifecycle.k

import androidx.lifecycle.MutableLiveData
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.PartyBgShopInfo

class PartyBgShopModel(val service: PartyApi) : LitViewModel(), UpdateListener {

    val infoLiveData = MutableLiveData<PartyBgShopInfo>()

    val buyResultLiveData = MutableLiveData<Any>()
    val timeLiveData = MutableLiveData<Long>()

    init {
        // The registration lasts for the model's lifetime; onCleared removes it before calling
        // super.onCleared.
        PaymentManager.addListener(this)
    }

    override fun onCleared() {
        PaymentManager.removeListener(this)
        super.onCleared()
    }

    fun getBackgrounds(partyId: String) {
        request({ service.getBackgrounds(partyId) }, ResourceExpandCallback(this))
    }

    fun buyBackground(map: HashMap<String, Any>) {
        request({ service.buyBackground(map) }, BuyBackgroundSuccessCallback(this))
    }

    /**
     * Each time value is forwarded unchanged.
     */
    override fun onUpdate(time: Long) {
        timeLiveData.k(time)
    }

}
