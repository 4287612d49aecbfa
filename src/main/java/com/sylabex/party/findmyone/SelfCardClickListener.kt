/*
 * Handles taps on the user's own card, choosing an action from type and the SelfCardInfo flags.
 * Type 0 checks is_show first, then is_forbidden, and otherwise shows loading, asks activity.model
 * to turn showing on and sends a tracking event. Other types show a join confirmation when
 * forbidden, or else open the post guide through AvatarResultRouter. Both confirmation dialogs
 * pass FindMyOneActionCallback, with code 0 for the show dialog and 1 for the join dialog.
 */
package com.sylabex.party.findmyone

import android.view.View
import androidx.work.n_2
import app.context.AppHelper
import com.sylabex.party.AvatarResultRouter
import com.sylabex.party.R

class SelfCardClickListener(
    val selfCardInfo: SelfCardInfo,
    val activity: FindMyOneHomeActivity,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // A card that is already shown only gets a confirmation dialog, so setIsShow is
                // not called again.
                if (selfCardInfo.is_show) {
                    AppHelper.showDialog(
                        v!!.context, "",
                        activity.getString(R.string.party_dating_party_show_confirm),
                        activity.getString(R.string.common_to_party),
                        activity.getString(R.string.common_ok),
                        FindMyOneActionCallback(activity, 0)
                    )
                } else if (selfCardInfo.is_forbidden) {
                    // 不可点
                    activity.showGuideDialog(v!!.context)
                } else {
                    activity.showLoading()
                    activity.model.setIsShow(true)
                    with(n_2.f()) {
                        setPageName("find_my_one")
                        setPageElement("post_card_show")
                        setCampaign("party")
                        // The source "auto" matches the source passed to showPostGuide in the
                        // other branch.
                        setSource("auto")
                        track()
                    }
                }
            }
            else -> {
                // 进入post card 页面
                if (selfCardInfo.is_forbidden) {
                    AppHelper.showDialog(
                        activity, "",
                        activity.getString(R.string.party_else_party_join_confirm),
                        activity.getString(R.string.common_to_party),
                        activity.getString(R.string.common_ok),
                        FindMyOneActionCallback(activity, 1)
                    )
                } else {
                    AvatarResultRouter.showPostGuide(
                        activity,
                        selfCardInfo,
                        "auto"
                    )
                }
            }
        }
    }
}
