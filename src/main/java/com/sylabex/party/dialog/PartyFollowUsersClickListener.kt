/*
 * Handles the follow and close buttons of PartyFollowUsersDialog, selected by action 0 or any
 * other value. The follow path collects the ids of the selected OnMicUnfollowedUser items from the
 * dialog's adapter. It sends one request for all of them in the dialog's lifecycle scope and logs
 * a follow event. The close path dismisses the dialog and logs a close event. Both paths ignore
 * repeat taps through the view's isClickable flag.
 */
package com.sylabex.party.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.OnMicUnfollowedUser
import com.sylabex.party.couple.ClickableEnabler

class PartyFollowUsersClickListener(val view: View, val dialog: PartyFollowUsersDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    ((dialog.binding!!.iconView as RecyclerView).adapter as OfficialUserAdapter).run {
                        data
                            .filterIsInstance<OnMicUnfollowedUser>()
                            .filter { it.selected }
                            .map { it.userId }
                            .let {
                                // With nothing selected, no request or event is sent and this code
                                // leaves the dialog open.
                                if (it.isNotEmpty()) {
                                    RequestHelper.request(dialog.lifecycleScope, { followUsersOnMic(it) }, DismissOnSuccess(dialog), ShowErrorMessageToast)
                                    val event: GAEvent = n_2.f()
                                    event.pageName("follow_on_mic_users_dialog")
                                    event.pageElement("follow")
                                    event.send()
                                }
                            }
                    }
                    // The delayed ClickableEnabler is posted whether or not a request was made.
                    view.postDelayed(ClickableEnabler(view, 12), 500)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.dismiss()
                    val event: GAEvent = n_2.f()
                    event.pageName("follow_on_mic_users_dialog")
                    event.pageElement("close")
                    event.send()
                    view.postDelayed(ClickableEnabler(view, 11), 500)
                }
            }
        }
    }
}
