/*
 * Reacts to a certification result by showing DialogComponentHost on the top activity. Success
 * first marks the current user certified and saves it. It then shows the success variant and runs
 * the callback only if the activity passes the validity check. Failure shows the try-again variant
 * without that check and never runs the callback. With no top activity nothing happens, and any
 * exception is printed and swallowed.
 */
package com.sylabex.ofo.business.home.authentication

import androidx.core.os.bundleOf
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import dialogs.DialogUtils
import events.AuthDialogParams

object CertifyEventHandler {
    fun handleEvent(event: AuthDialogParams, function: (() -> Unit)? = null) {
        try {
            LiveDataUtils.getTopActivity()?.run {
                if (event.success) {
                    val user = LoginModel.currentUser
                    user.certified = true
                    LoginModel.updateUserInfo(user)
                    // The user is already saved as certified even when this check fails and no
                    // dialog or callback follows.
                    if (ActivityCompatHelper.assertValidRequest(this)) {
                        val dialog = DialogComponentHost().apply {
                            arguments = bundleOf("success" to true)
                            pageName = event.pageName
                        }
                        DialogUtils.showDialog(this, dialog)
                        function?.invoke()
                    }
                } else {
                    val dialog = DialogComponentHost().apply {
                        arguments = bundleOf("success" to false)
                        pageName = event.pageName
                    }
                    DialogUtils.showDialog(this, dialog)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
