/*
 * Loads and sets the user's love status through PartyApi, using the base class's
 * requestWithResult. The loaded list is copied into statusList, and load failures are only logged.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.LoveStatusItem as ModelStatus

class StatusListViewModel(val service: PartyApi) : LitViewModel() {

    /**
     * Starts as an empty list, so observers see a non-null value before the first load.
     */
    val statusList = MutableLiveData<ArrayList<ModelStatus>>(arrayListOf())

    fun loadStatusList() {
        requestWithResult({ service.getLoveStatus() }, {
            statusList.value = ArrayList<ModelStatus>(it.status_list)
        }, {
            LogUtils.logWithThrowable("StatusListViewModel", "loadStatusList error ", it.throwable)
        })
    }

    fun setLoveStatus(tag: String, resultBlock: () -> Unit, function: ((LitNetError) -> Unit)?) {
        // The selected tag is sent under the key love_status_value.
        val params = A_2.q("love_status_value", tag)
        // On failure the caller's function is invoked, and it may be null.
        requestWithResult({ service.setLoveStatus(params) }, {
            resultBlock.invoke()
        }, function)
    }

}
