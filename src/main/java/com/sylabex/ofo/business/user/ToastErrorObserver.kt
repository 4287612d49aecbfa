/*
 * Ends the loading state and toasts the message of a (text, code) pair. A code of -9999 selects
 * lay_toast_more, and any other code selects lay_toast.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.R
import com.sylabex.party.ranking.ToastUtils

internal class ToastErrorObserver(
    private val activity: NewUserInformationActivity
) : (Pair<String, Int>) -> Unit {

    override fun invoke(result: Pair<String, Int>) {
        activity.hideLoading()
        ToastUtils.showToast(result.first, if (result.second == -9999) R.layout.lay_toast_more else R.layout.lay_toast, 2)
    }
}
