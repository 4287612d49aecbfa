/*
 * Routes clicks on the upload screen by type: 0 starts the upload, 1 closes the activity and any
 * other value opens the history screen.
 */
package com.sylabex.party.avatar

import analytics.Analytics
import android.content.Intent
import android.view.View
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent

class AvatarUploadClickListener(
    val activity: AvatarUploadPhotoActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.onUploadClick()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // Logs a click for the history element with page_name manga_avatar. When d_2.j,
                // called with true, returns true for show_history_red_dot, d_2.E gets false for
                // that key before AvatarHistoryActivity starts.
                val event = GAEvent("click")
                event.put("page_name", "manga_avatar")
                Analytics.addParamsAndLog(event, "page_element", "history", "campaign", "avatar")
                
                if (d_2.j("show_history_red_dot", true)) {
                    d_2.E("show_history_red_dot", false)
                }
                activity.startActivity(Intent(activity, AvatarHistoryActivity::class.java))
            }
        }
    }
}
