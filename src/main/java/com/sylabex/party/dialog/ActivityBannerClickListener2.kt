/*
 * Handles a tap in the activity banner dialog: action 0 is the go button, and any other value is
 * close. Both branches read the entry at dialog.curIndex from dialog.readyInfos, record its name,
 * fileid and url with the current user id, and call track(). Only the go branch then passes that
 * entry to BannerReporter.openBanner. Each branch ends by dismissing with state loss allowed.
 */
package com.sylabex.party.dialog

import android.view.View
import androidx.work.n_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.BannerReporter

class ActivityBannerClickListener2(val dialog: PartyListActivityDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0-> {
                n_2.f().apply {
                    setPageName("activity_dialog")
                    setPageElement("go")
                    putString("source", "party_list")
                    // readyInfos must be non-null and curIndex must be in range here, or the !! or
                    // the index access throws before anything is tracked.
                    putString("activity_name", dialog.readyInfos!![dialog.curIndex].name)
                    putString("activity_fileid", dialog.readyInfos!![dialog.curIndex].fileid)
                    putString("activity_url", dialog.readyInfos!![dialog.curIndex].url)
                    putString("user_id", LoginModel.currentUser.user_id)
                    track()
                }


                BannerReporter.openBanner(
                    dialog.readyInfos!![dialog.curIndex],
                    "party_list_window"
                )
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                n_2.f().apply {
                    setPageName("activity_dialog")
                    setPageElement("close")
                    putString("source", "party_list")
                    putString("activity_name", dialog.readyInfos!![dialog.curIndex].name)
                    putString("activity_fileid", dialog.readyInfos!![dialog.curIndex].fileid)
                    putString("activity_url", dialog.readyInfos!![dialog.curIndex].url)
                    putString("user_id", LoginModel.currentUser.user_id)
                    track()
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
