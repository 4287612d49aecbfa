/*
 * Handles a tap on a ProfileImproveMessage. A router value starting with "http" opens the browser
 * route. Any other value goes to DeepLinkRouter together with the message label, which falls back
 * to admin_im. If that call throws, the personal home page opens instead. Whichever path runs, an
 * admin_im click_msg event is then sent with the message text, button text and router.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.util.JsonUtils
import navigation.Router

class ProfileImproveClickListener(private val profileImproveMessage: ProfileImproveMessage) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // startsWith("http") matches both http and https values; a null or empty router always
        // takes the deep-link branch.
        if (!profileImproveMessage.router.isNullOrEmpty() &&
            profileImproveMessage.router!!.startsWith("http")
        ) {
            Router.of("/browser")
                .putExtra("url", profileImproveMessage.router).apply {
                    start(null)
                }
        } else {
            try {
                DeepLinkRouter.route(
                    profileImproveMessage.router,
                    profileImproveMessage.label ?: "admin_im",
                    ""
                )
            } catch (ex: Exception) {
                // This source is set only on the fallback path, just before the personal page
                // opens.
                ProfileActivity.defaultSource = "im"
                Router.of("/home/personal").apply {
                    start(null)
                }
            }
        }
        // These three values are serialized into one json string field of the event.
        val params = mapOf(
            "msg" to profileImproveMessage.msg,
            "btn_text" to profileImproveMessage.btn_text,
            "router" to profileImproveMessage.router
        )
        val event = GAEvent("admin_im").putString("action", "click_msg")
        event.put("json", JsonUtils.toJson(params))
        event.put("msg_id", profileImproveMessage.msg_id)
        event.put("label", profileImproveMessage.label)
        event.send()
    }
}
