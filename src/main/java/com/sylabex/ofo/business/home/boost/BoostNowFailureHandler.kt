/*
 * Failure callback for a boost request: dismisses the loading dialog and, if the error carries a
 * message, shows it as a toast.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class BoostNowFailureHandler constructor(private val dialog: LoadingDialog) : Function1<LitNetError, Unit> {
    override operator fun invoke(it: LitNetError) {
        dialog.dismiss()
        it.message?.let {
            ToastUtils.showToast(it, 0, 3)
        }
    }
}
