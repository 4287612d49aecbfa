/*
 * Holds the medal service and the LiveData for wear and list results; nextPage starts at 1 and
 * each loaded page advances it.
 */
package com.sylabex.party.medal

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.vm.LitViewModel

class MedalViewModel(val service: MedalApi) : LitViewModel() {

    val wearResult = MutableLiveData<Pair<List<Medal>?, LitNetError?>>()
    val listResult = MutableLiveData<ListResult<Medal>>()
    var nextPage = 1
}
