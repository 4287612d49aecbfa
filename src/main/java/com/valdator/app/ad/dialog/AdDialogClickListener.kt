/*
 * Handles clicks for AdRewardDialog, picking its behavior from the action code fixed at
 * construction. Code 1 starts the ad flow, and codes 0 and any other value dismiss the dialog. The
 * ad flow reads and writes the click counter and timestamp in AdRewardDialog's companion, so every
 * dialog instance shares them.
 */
package com.valdator.app.ad.dialog

import android.view.View
import com.valdator.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.party.ranking.ToastUtils
import common.Router2

class AdDialogClickListener(
    private val dialog: AdRewardDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            1 -> {
                val now = System.currentTimeMillis()
                // refreshAdInfo selects this view only while times_left is above zero, so an
                // unselected button shows the limit toast and stops here.
                if (!v.isSelected) {
                    ToastUtils.showToast(dialog.getString(R.string.my_land_limittip), 0, 3)
                    return
                }
                if (AdRewardDialog.clickCount == 0) {
                    AdRewardDialog.lastClickTime = now
                }
                AdRewardDialog.clickCount++

                // 若距离上次点击超过10秒，则重置计数
                if (now - AdRewardDialog.lastClickTime > 10_000) {
                    AdRewardDialog.clickCount = 1
                    AdRewardDialog.lastClickTime = now
                }
                OfoConversationActivity.pendingDiamondReward = true
                Router2.build("/official_msg/ad").navigate(null)
            }

            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
