package com.sylabex.party.likebox

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object ShowErrorToast : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        // Errors without a message show no toast.
        error.message?.let {
            ToastUtils.show(0, it, false)
        }
    }
}
