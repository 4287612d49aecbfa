/*
 * Handles a profile network error by hiding loading, toasting the message when there is one, and
 * then redrawing the whole screen through refreshAll.
 */
package com.sylabex.ofo.business.profile.fragment

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class LitNetErrorHandler(
    private val fragment: ProfileEditFragment,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        error.message?.let {
            ToastUtils.showToast(
                it,
                if (error.code == -9999) {
                    2131690911
                } else {
                    2131690912
                },
                2,
            )
        }
        fragment.refreshAll()
    }
}
