/*
 * On a network error, only the loading indicator is hidden, and nothing about the error is shown.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.network.LitNetError

internal class UserInitViewModels1_8(private val activity: UserInformationActivity) :
    (LitNetError) -> Unit {

    override fun invoke(it: LitNetError) {
        activity.hideLoading()
    }
}
