/*
 * Opens a user's profile or party room from a discover list row and logs the tap with both user
 * ids. Kinds 0 and 1 run the same profile route and "profile" log and differ only in the number
 * given to ClickableEnabler. Any other kind goes to "/party/room". Each branch ignores taps while
 * anchor is not clickable and clears that flag before acting.
 */
package com.sylabex.party.discover

import android.view.View
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.couple.ClickableEnabler
import router.Router2

class UserClickListener(val anchor: View, val user: UserInfo, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    // The profile path is given the tapped user's user_id under "id". In the log,
                    // my_uid comes from LoginModel.currentUser and other_uid from this user.
                    val request = Router2.build("/party/user")
                        .u("id", user.user_id) as h_2
                    request.A(null)
                    val event = com.google.android.gms.measurement.internal.a.f(
                        "discover",
                        "profile"
                    )
                    event.putString("my_uid", LoginModel.currentUser.user_id)
                    event.putString("other_uid", user.user_id)
                    event.track()
                    val runnable = ClickableEnabler(anchor, 18)
                    anchor.postDelayed(runnable, 500L)
                }
            }

            1 -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    val request2 = Router2.build("/party/user")
                        .u("id", user.user_id) as h_2
                    request2.A(null)
                    val event2 = com.google.android.gms.measurement.internal.a.f(
                        "discover",
                        "profile"
                    )
                    event2.putString("my_uid", LoginModel.currentUser.user_id)
                    event2.putString("other_uid", user.user_id)
                    event2.track()
                    val runnable2 = ClickableEnabler(anchor, 20)
                    anchor.postDelayed(runnable2, 500L)
                }
            }

            else -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    // The room path takes user.new_party as "id", plus "fromParam" set to
                    // "discover_list" and the user's id as "friend_uid". The log uses "room"
                    // instead of "profile".
                    val request3 = ((Router2.build("/party/room")
                        .u("id", user.new_party) as h_2)
                        .u("fromParam", "discover_list") as h_2)
                        .u("friend_uid", user.user_id) as h_2
                    request3.A(null)
                    val event3 =
                        com.google.android.gms.measurement.internal.a.f("discover", "room")
                    event3.putString("my_uid", LoginModel.currentUser.user_id)
                    event3.putString("other_uid", user.user_id)
                    event3.track()
                    val runnable3 = ClickableEnabler(anchor, 21)
                    anchor.postDelayed(runnable3, 500L)
                }
            }
        }
    }
}
