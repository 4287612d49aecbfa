/*
 * Handles taps in the activity banner dialog, choosing the branch by action: 0 logs element "go"
 * and any other value logs "close". Both branches build an analytics event with the same source,
 * activity name, file id, url and user id, taken from the readyInfos entry at curIndex, send it
 * and dismiss the dialog. Only the "go" branch also passes that entry to BannerReporter.
 */
package com.sylabex.party.dialog

import android.view.View
import androidx.work.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.BannerReporter

class ActivityBannerClickListener(val dialog: PartyInnerActivityDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val event: GAEvent = n_2.f()
                event.pageName("activity_dialog")
                event.pageElement("go")
                event.putString("source", "party_room")
                // readyInfos is force-unwrapped and indexed by curIndex, so the list must be
                // non-null with curIndex in range before any tap, or the handler throws.
                event.putString("activity_name", dialog.readyInfos!![dialog.curIndex].name)
                event.putString("activity_fileid", dialog.readyInfos!![dialog.curIndex].fileid)
                event.putString("activity_url", dialog.readyInfos!![dialog.curIndex].url)
                event.putString("user_id", LoginModel.currentUser.user_id)
                event.send()
                BannerReporter.report(dialog.readyInfos!![dialog.curIndex], "party_list_window")
                // State-loss-tolerant dismissal lets the tap close the dialog even after its host
                // has saved state.
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                val event: GAEvent = n_2.f()
                event.pageName("activity_dialog")
                event.pageElement("close")
                event.putString("source", "party_room")
                event.putString("activity_name", dialog.readyInfos!![dialog.curIndex].name)
                event.putString("activity_fileid", dialog.readyInfos!![dialog.curIndex].fileid)
                event.putString("activity_url", dialog.readyInfos!![dialog.curIndex].url)
                event.putString("user_id", LoginModel.currentUser.user_id)
                event.send()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
