package com.sylabex.ofo.business.home.viewmodels

import androidx.lifecycle.k
import com.sylabex.ofo.network.IResult

internal fun applyRecommendLikeResults(
    model: OfoHomeModel,
    list: List<IResult<Any>>
) {
    var lastFailureMessage: String? = null
    // The first result with code 0 posts loadState and returns. Otherwise only the last failure
    // message is posted. An empty list posts nothing.
    list.forEach {
        if (it.result == 0) {
            model.loadState.k(true)
            return
        } else {
            lastFailureMessage = it.message
        }
    }
    lastFailureMessage?.let {
        model.userInfoData.k(it)
    }
}
