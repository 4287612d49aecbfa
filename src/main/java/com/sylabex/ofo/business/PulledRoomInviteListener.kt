package com.sylabex.ofo.business

import com.sylabex.OfoApp
import com.sylabex.bill.PaymentDialog
import com.sylabex.compat.BaseActivity
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.dialog.PartyInviteDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import app.thread.TimeUtils
import tracker.ActivityTracker

class PulledRoomInviteListener(val activity: MainActivity) : (RoomInviteInfo?) -> Unit {

    override fun invoke(it: RoomInviteInfo?) {
        // A null invite throws here, so callers must pass a value.
        val info = it!!
        // Invites missing party or user info, or with a now of 0, are dropped without any report.
        if (info.party_info != null && info.user_info != null && info.now != 0L) {
            val user_info = info.user_info!!
            val party_info = info.party_info!!
            val page_name = info.page_name ?: ""

            // Each rejected invite is passed to b_2.f with a reason label and the event type
            // "pull".
            if (!OfoApp.isForeground) {
                com.google.gson.internal.b_2.f(user_info, party_info, "off_app", page_name, "pull")
            } else if ((TimeUtils.nowSeconds() - info.now) > 60L) {
                com.google.gson.internal.b_2.f(user_info, party_info, "over_time", page_name, "pull")
            } else {
                val topActivity: BaseActivity? = ActivityTracker.current()
                // The invite is suppressed on chat, profile, settings, search, Flutter and web
                // pages, and while the top activity is finishing.
                if (topActivity != null && !topActivity.isFinishing
                        && topActivity !is OfoConversationActivity && topActivity !is PartyChatActivity
                        && topActivity !is CustomFlutterActivity && topActivity !is ProfileActivity
                        && topActivity !is SettingActivity && topActivity !is PartySettingActivity
                        && topActivity !is PartyHomeSearchActivity && topActivity !is BasicWebActivity) {
                    // Don't show the invite while a payment dialog is open
                    for (fragment in topActivity.supportFragmentManager.fragments) {
                        if (fragment is PaymentDialog) {
                            // Returns early, without the page_filtration report.
                            return
                        }
                    }
                    val dialog2 = PartyInviteDialog(topActivity)
                    dialog2.userInfo = user_info
                    dialog2.partyRoom = party_info
                    dialog2.source = page_name
                    dialog2.eventType = "pull"
                    // The device vibrates before the dialog is shown.
                    LogUtils.vibrate(200L)
                    if (!dialog2.isShowing) {
                        dialog2.show()
                    }
                } else {
                    com.google.gson.internal.b_2.f(user_info, party_info, "page_filtration", page_name, "pull")
                }
            }
        }
    }

}
