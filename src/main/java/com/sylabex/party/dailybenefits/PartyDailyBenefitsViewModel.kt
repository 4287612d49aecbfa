/*
 * Loads the daily benefit list and sends check-ins through PartyApi. Each call goes through
 * requestWithResult, and its result is posted to a LiveData field that the screens observe.
 */
package com.sylabex.party.dailybenefits

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.BaseViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.DailyBenefitItem

class PartyDailyBenefitsViewModel constructor(
    private val service: PartyApi) : BaseViewModel() {
    val dailyBenefitsLiveData = MutableLiveData<List<DailyBenefitItem>>()
    val checkInResultLiveData = MutableLiveData<Any?>()

    fun checkInDailyBenefit(index: Int) {
        // The chosen day is sent under the key "index".
        val params = hashMapOf<String, Any>("index" to index)
        requestWithResult(
            { service.checkIn(params) },
            { checkInResultLiveData.value = it.reward },
            null
        )
    }

    fun getDailyBenefits() {
        requestWithResult(
            { service.getCheckInRewards() },
            { dailyBenefitsLiveData.value = it },
            null
        )
    }
}
