/*
 * Network-error callback that hides the loading indicator and shows the error message as a toast.
 */
package com.sylabex.ofo.business.user

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class NetErrorToast(
    private val host: UserInformationDialogFragment,
) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        if (host.activity is BaseActivity) {
            (host.activity as BaseActivity).hideLoading()
        }
        // An error without a message shows no toast; code -9999 selects the first resource id, and
        // any other code selects the second.
        error.message?.let { message ->
            ToastUtils.showToast(
                message,
                if (error.code == -9999) 2131690911 else 2131690912,
                2
            )
        }
    }
}
