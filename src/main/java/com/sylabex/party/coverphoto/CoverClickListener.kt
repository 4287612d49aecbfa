/*
 * One click handler serves two kinds of views, chosen by the public constructor used. Kind 0 is a
 * cover image in a CoverPageFragment, and kind 1 is a selected reward receiver row in
 * DistributeRoomRewardActivity. Both branches first turn the view's clickable flag off, do their
 * work, then post a task to the view 500 ms later. Taps that arrive while the flag is off are
 * ignored.
 */
package com.sylabex.party.coverphoto

import android.view.View
import android.widget.ImageView
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.BannerReporter
import com.sylabex.party.medal.ClickableViewRunnable
import com.sylabex.party.roomreward.DistributeRoomRewardActivity
import com.sylabex.party.roomreward.PartyRewardReceiver
import com.sylabex.party.roomreward.SelectedAdminAdapter

/**
 * kind selects the branch in onClick. target and data are kept as Any and cast back there, so they
 * must match the kind the calling constructor set.
 */
class CoverClickListener private constructor(
    val kind: Int,
    val view: View,
    val target: Any,
    val data: Any,
    val position: Int
) :
    View.OnClickListener {

    // 封面点击
    constructor(view: ImageView, target: CoverPageFragment, position: Int, covers: ArrayList<String>) :
            this(0, view, target, covers, position)

    // 奖励接收者点击
    constructor(view: View, target: DistributeRoomRewardActivity, adapter: SelectedAdminAdapter, position: Int) :
            this(1, view, target, adapter, position)

    override fun onClick(clicked: View) {
        when (kind) {
            0 -> if (view.isClickable) {
                // 立即禁用，防止重复点击
                view.isClickable = false
                CoverPreviewActivity.defaultValue
                // Falls back to LiveDataUtils.currentActivity() when the fragment has no activity;
                // the !! throws if that also returns null.
                val activity = (target as CoverPageFragment).activity ?: LiveDataUtils.currentActivity()!!
                // data is the covers list and position is the tapped index, both passed straight
                // to the reporter.
                BannerReporter.report(activity, data as List<String>, position)

                // 延迟恢复clickable状态
                view.postDelayed(ClickableResetTask(view, 22), 500)
            }
            else -> if (view.isClickable) {
                view.isClickable = false
                (target as DistributeRoomRewardActivity)
                    .removeSelectedAdmin((data as SelectedAdminAdapter).selectedReceivers[position])
                view.postDelayed(ClickableViewRunnable(view, 11), 500)
            }
        }
    }
}
