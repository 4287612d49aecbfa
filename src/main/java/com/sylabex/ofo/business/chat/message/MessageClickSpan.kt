/*
 * Makes a span of chat text clickable, with kind choosing both what a tap does and how the text is
 * drawn. Kind 0 routes to the liked user's party page and logs an analytics event. Kind 1 opens a
 * profile dialog for a "user_info" route. Every other kind opens a profile dialog for a coins-rain
 * user.
 */
package com.sylabex.ofo.business.chat.message

import tracker.ActivityTracker

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.entity.ReplaceInfo
import com.sylabex.party.redpacket.CoinsRainUserInfoModel

import router.AppRouter

class MessageClickSpan(val data: Any?, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {

        // Each branch casts data to the type it expects, so data that does not match kind throws
        // ClassCastException on tap.
        when (kind) {
            0 -> {
                (data as LikeAvatarMessage).let {

                    router.Router2.route("/party/user")
                        .u("id", it.target_virtual_uid)
                        .u("source", "admin_im_be_liked")
                        .A(null)

                    GAEvent("admin_im").apply {
                        putString("action", "click_msg")
                        // Null nickname or msg become empty strings, so the logged text never
                        // contains "null".
                        putString("msg", "${it.nickname ?: ""} ${it.msg ?: ""}")
                        track()
                    }
                }
            }

            1 -> {
                data as ReplaceInfo

                // Other route types do nothing; a missing user_info passes an empty id.
                if (TextUtils.equals(data.routeType, "user_info")) {
                    ActivityTracker.getTopActivity()?.let {
                        PartyDialogHelper.showMemberProfileDefaultSource(it, data.user_info?.virtual_uid ?: "", true)
                    }
                }
            }

            else -> {
                ActivityTracker.getTopActivity()?.let {
                    PartyDialogHelper.showMemberProfileDefaultSource(it, (data as CoinsRainUserInfoModel).user_info.virtual_uid, true)
                }
            }
        }
    }

    /**
     * Every kind keeps the base link style without underline; kinds other than 0 also get a fixed
     * colour, and only kind 1 is bold.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            1 -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFF09BFF")
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = false
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF14DA9F")
                ds.isUnderlineText = false
            }
        }
    }
}
