/*
 * Click handler for the two actions of the reminder dialog. Type 0 logs a view click and opens a
 * request screen, any other type logs a give-up click, and both paths dismiss the dialog.
 */
package com.sylabex.ofo.business.chat.dialog

import android.content.Intent
import android.view.View
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import app.thread.TimeUtils

class ReminderClickListener(
    val fragment: WhoLikesMeDialogFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                GAEvent.eventClick().also {
                    it.pageName = "friend_request_reminder"
                    it.campaign = "im"
                    it.pageElement = "view who likes me"
                }.trackEvent()
                d_2.F(TimeUtils.now(), "friend_request_click_time")
                // The newer request screen is chosen when either config flag is on; otherwise the
                // older screen opens.
                val activityClass = if (ConfigValues.shouldShowVisitorsList() || ConfigValues.isMyLikesTabEnabled()) {
                    RequestNewActivity::class.java
                } else {
                    RequestActivity::class.java
                }
                val activity = fragment.activity
                // With no attached activity no screen is started, but the dialog is still
                // dismissed.
                if (activity != null) {
                    fragment.startActivity(Intent(activity, activityClass))
                }
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                GAEvent.eventClick().also {
                    it.pageName = "friend_request_reminder"
                    it.campaign = "im"
                    it.pageElement = "give up viewing"
                }.trackEvent()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
