/*
 * Hides loading after a failed follow and, if the error carries a message, shows that message as a
 * toast.
 */
package com.sylabex.ofo.business.user

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class FollowErrorListener(private val fragment: NewUserInformationDialogFragment) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).hideLoading()
        }
        val msg = error.message
        if (msg != null) {
            // Code -9999 gets the saved icon; every other code gets the error icon.
            ToastUtils.showToast(
                msg,
                if (error.code == -9999) R.mipmap.ic_setting_saved else R.mipmap.toast_icon_error,
                2
            )
        }
    }
}
