/*
 * Runs the charisma counter's two server calls through the base class's request helper. Each
 * result is published on its own LiveData, and screens such as the setup dialog observe it.
 */
package com.sylabex.party.charmcount

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.message.handler.CharismaCounterContributors

/**
@Description: 魅力计数器
 */
class CharismaCounterViewModel(private val service: PartyApi) : LitViewModel() {

    /**
     * Set to whatever the switch call returns. The setup dialog dismisses itself on any value
     * posted here.
     */
    val switchResult = MutableLiveData<Any>()
    val contributorsResult = MutableLiveData<CharismaCounterContributors>()

    fun switchCounter(params: HashMap<String, Any?>) {
        request(block = {
            // Entries without a value are left out of the body, as the JSON body would drop them.
            service.switchCalculator(HashMap<String, Any>().apply { params.forEach { (k, v) -> if (v != null) put(k, v) } })
        }, resultBlock = {
            switchResult.value = it
        })
    }

    /**
     * Each successful call replaces the previous value, so observers only see the latest
     * contributor list.
     */
    fun getContributorList(party_id: String, target_user_id: String) {
        request(block = {
            service.getCalculatorContributors(party_id, target_user_id)
        }, resultBlock = {
            contributorsResult.value = it
        })
    }
}
