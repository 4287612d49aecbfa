/*
 * Handles one of two clicks chosen by type. Type 0 logs a teenage-mode log-out analytics event and
 * shows a cancelable dialog built from string resources. Any other value opens the party room for
 * a party entry. payload must match the branch that type selects.
 */
package com.sylabex.ofo.business.user

import android.view.View
import analytics.Analytics
import app.context.AppHelper
import router.Router2
import androidx.work.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.user.entity.PartyEntry

class UserDialogClickListener(
    val payload: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Type 0 requires payload to be a MyMinorAgeLimitActivity, and any other payload
                // makes this cast throw.
                val activity = payload as MyMinorAgeLimitActivity
                Analytics.logEvent(GAEvent("click").apply { putString("page_name", "teenage_mode") }, "page_element", "log_out", "campaign", "register")
                AppHelper.showCancelableDialog(
                    activity,
                    activity.getString(2131886284),
                    "",
                    activity.getString(2131886376),
                    activity.getString(2131886492),
                    true,
                    n_2(2)
                )
            }

            else -> {
                // Other types require payload to be a PartyEntry, whose new_party becomes the room
                // id.
                val entry = payload as PartyEntry
                Router2.route("/party/room")
                    .u("id", entry.new_party)
                    .u("fromParam", "real_identity_homepage")
                    .u("friend_uid", entry.userId)
                    .A(null)
            }
        }
    }
}
