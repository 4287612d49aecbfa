/*
 * Hides loading and shows the message as a toast. A second value of -9999 selects the error icon,
 * and any other value selects the success icon.
 */
package com.sylabex.ofo.business.user

import com.sylabex.R
import com.sylabex.party.ranking.ToastUtils

internal class UserInitViewModels1_7(private val activity: UserInformationActivity) :
    (Pair<String?, Int>) -> Unit {

    override fun invoke(data: Pair<String?, Int>) {
        activity.hideLoading()
        ToastUtils.showToast(
            data.first,
            if (data.second == -9999) R.drawable.ic_toast_error else R.drawable.ic_toast_success,
            2,
        )
    }
}
