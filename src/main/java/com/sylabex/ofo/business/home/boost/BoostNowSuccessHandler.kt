/*
 * Success callback for starting a boost. It stores the returned info on the current user, persists
 * it with LoginModel.updateUserInfo and saves it in BoostHelper. It also tracks a boost_success
 * event tagged with source, dismisses the loading dialog and posts BoostTimesUpdate on the default
 * EventBus so subscribers can react.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.login.LoginModel
import org.greenrobot.eventbus.EventBus

internal class BoostNowSuccessHandler constructor(private val source: String, private val dialog: LoadingDialog) : (BoostStartResult) -> Unit {
    override operator fun invoke(it: BoostStartResult) {
        LoginModel.currentUser.let { user ->
            user.boost_info = it
            LoginModel.updateUserInfo(user)
            GAEvent("boost").apply {
                putString("action", "boost_success")
                putString("source", source)
                track()
            }
            dialog.dismiss()
            BoostHelper.saveBoostInfo(it)
            EventBus.getDefault().post(BoostTimesUpdate())
        }
    }
}
