/*
 * Reports a failed accost by toasting the error message, if any, and publishing an
 * AccostResultBean that carries only the error code.
 */
package com.sylabex.ofo.business.chat.viewmodels

import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

fun ConversationModel.onAccostError(error: LitNetError) {

    error.message?.let {
        // Code -9999 selects the eye icon; every other code selects the heart.
        ToastUtils.showToast(
            it,
            if (error.code == -9999) R.drawable.toast_notice_eye else R.drawable.toast_notice_heart,
            2
        )
    }

    accostResult.value = AccostResultBean(
        code = error.code
    )

}
