/*
 * Runs on the main dispatcher after a successful poll. It decrements the cached ad config's
 * times_left, refreshes the account and hides loading. It then shows a reward dialog with the
 * coins and exceeded_percent and posts DiamondEarnedEvent.
 */
package com.sylabex.ofo.business.chat

import app.ad.AdConfigHolder
import androidx.core.os.bundleOf
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.bean.CheckCompleteResp
import com.valdator.app.ad.dialog.AdRewardResultDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.IResult
import events.DiamondEarnedEvent
import dialogs.DialogUtils
import org.greenrobot.eventbus.EventBus

/**
 * Processes result of the EarnDiamondResult interface
 */
internal fun showEarnDiamondResult(
    activity: OfoConversationActivity,
    result: IResult<CheckCompleteResp>
) {
    (AdConfigHolder.getInstance().adConf as AdConf?)?.let { it.times_left -= 1 }
    PaymentManager.updateAccountInfo()
    activity.hideLoading()
    // data!! relies on callers passing only results with non-null data, as loopCheckEarnDiamond
    // does.
    val num = result.data!!.coins
    val percent = result.data!!.exceeded_percent
    val rewardDialog = AdRewardResultDialog()
    rewardDialog.arguments = bundleOf("num" to num, "percent" to percent)
    DialogUtils.show(activity, rewardDialog)
    EventBus.getDefault().post(DiamondEarnedEvent())
}
