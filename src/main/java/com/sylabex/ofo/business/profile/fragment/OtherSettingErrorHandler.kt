/*
 * Handles an error from the other-setting request by hiding loading and toasting any message;
 * unlike LitNetErrorHandler, it does not refresh the screen afterwards.
 */
package com.sylabex.ofo.business.profile.fragment

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class OtherSettingErrorHandler(
    private val fragment: ProfileEditFragment,
) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        fragment.hideLoading()
        it.message?.let { message ->
            ToastUtils.showToast(
                message,
                if (it.code == -9999) {
                    2131690911
                } else {
                    2131690912
                },
                2,
            )
        }
    }
}
