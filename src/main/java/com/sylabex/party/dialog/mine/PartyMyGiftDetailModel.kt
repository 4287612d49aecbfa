/*
 * View model that fetches gift data through PartyApi and publishes each result in its own
 * MutableLiveData. Every load passes a service call and a success block to LitViewModel's
 * requestWithResult. The block assigns value, which LiveData allows only on the main thread.
 */
package com.sylabex.party.dialog.mine

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PartyMyGiftDetailModel @Inject constructor(
    private val service: PartyApi,
) : LitViewModel() {
    /**
     * Holds only the latest result. A later load replaces it, and observers then get just the
     * newest value.
     */
    val contributors = MutableLiveData<PartyGiftReceiveContributor>()
    val meContributors = MutableLiveData<List<GiftContributor>>()
    val giftList = MutableLiveData<List<GiftReceivedInfo>>()

    fun loadContributors(id: String) {
        requestWithResult({ service.queryReceiveLevel(id) }, {
            contributors.value = it
        })
    }

    fun loadGiftList(id: String) {
        requestWithResult({ service.getReceivedGiftsNum(id) }, {
            giftList.value = it
        })
    }

    fun loadMeContributors(id: String) {
        requestWithResult({ service.getReceivedGiftsContributors(id) }, {
            meContributors.value = it
        })
    }
}
