/*
 * Picks where a tap on a user goes, chosen by a fixed type code. Types 0, 3 and unknown values
 * open the "/party/user" page by virtual_uid, and type 3 adds a contact source. Type 1 starts the
 * user information screen by user_id and then sends a "view_picture" analytics event. Type 2
 * enters the user's party room when new_party is set, and otherwise falls back to the contact
 * profile page.
 */
package com.sylabex.family

import android.content.Intent
import android.view.View
import app.AppHelper
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import app.helper.AppHelper as ActivityStarter
import router.Router2

class ProfileNavClickListener(private val user: UserInfo, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                Router2.build("/party/user").putExtra("id", user.virtual_uid).A(null)
            }
            1 -> {
                val intent = Intent()
                intent.putExtra("id", user.user_id)
                intent.putExtra("source", "profile_card")
                intent.putExtra("fromChat", true)
                // The screen is started from AppHelper's context rather than the tapped view.
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
                // that is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ActivityStarter.startUserInformation(AppHelper.getContext(), intent)
                // The event is tracked after the start call, with the same "profile_card" source
                // as the intent.
                GAEvent("view_picture").apply {
                    putString("action", "enter")
                    putString("source", "profile_card")
                    putString("other_user_id", user.user_id)
                }.track()
            }
            2 -> {
                // A non-empty new_party is used as the room id, and real_uid is passed as
                // friend_uid. A null or empty value opens the profile instead.
                if (!user.new_party.isNullOrEmpty()) {
                    Router2.build("/party/room").putExtra("id", user.new_party)
                        .putExtra("fromParam", "contact_avatar")
                        .putExtra("friend_uid", user.real_uid)
                        .A(null)
                } else {
                    Router2.build("/party/user").putExtra("id", user.virtual_uid)
                        .putExtra("source", "contact")
                        .A(null)
                }
            }
            3 -> {
                Router2.build("/party/user").putExtra("id", user.virtual_uid)
                    .putExtra("source", "contact")
                    .A(null)
            }
            else -> {
                Router2.build("/party/user").putExtra("id", user.virtual_uid).A(null)
            }
        }
    }
}
