/*
 * Saves fetched user info, merged with the local token and session, then reacts to the bought
 * product by checking substrings of its id in a fixed order. The recent_visit, accost_times,
 * super_like_times, infinity_follow and withdraw_times branches each post a RemainingTimesEvent
 * tagged 1, 0, 2, 3 and 4. Every branch except recent_visit also shows a success dialog on the top
 * activity with currentTimes. The boost branch posts BuyBoostSuccess instead. Any other id only
 * saves the user info.
 */
package com.sylabex.bill

import AppRouter.ViewFinder
import com.sylabex.ofo.business.home.boost.BuyBoostSuccess
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.home.superlike.SuperLikeSuccessDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import events.RemainingTimesEvent
import app.ui.BuyRightSwipeDialog
import app.ui.SwipeTipFragment
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus
import ofo.diamond.NavigationSource
import withdraw.WithdrawTimesDialog

fun updateOtherProductTimesResult(productId: String, currentTimes: Int, info: UserInfo) {
    // An empty fetched token is replaced by the current user's token, and the session always comes
    // from the current user.
    info.rongyun_token = info.rongyun_token.ifEmpty { LoginModel.currentUser.rongyun_token }
    info.session = LoginModel.currentUser.session
    info.virtual_uid = info.virtual_user_info.virtual_uid
    LoginModel.updateUserInfo(info)

    // Order matters because contains is used. An id holding both accost_times and boost goes to
    // the accost branch only.
    if (productId.contains("recent_visit")) {
        EventBus.getDefault().post(RemainingTimesEvent(info.remaining_visit_times, 1))
    } else if (productId.contains("accost_times")) {
        EventBus.getDefault().post(RemainingTimesEvent(info.remaining_accost_times, 0))
        val buyAccostSuccessDialog = BuyAccostSuccessDialog()
        // A mode of 1 picks BuyAccostTimesDialog's page name, and any other value picks
        // SuperLikeBuyDialog's.
        val page = when (BuyAccostTimesDialog.EMPTY_RANGE.mode) {
            1 -> BuyAccostTimesDialog.pageName
            else -> SuperLikeBuyDialog.pageName
        }
        buyAccostSuccessDialog.pageName = page
        buyAccostSuccessDialog.times = currentTimes
        ViewFinder.showDialog(ActivityTracker.getTopActivity(), buyAccostSuccessDialog)

    } else if (productId.contains("super_like_times")) {
        EventBus.getDefault().post(RemainingTimesEvent(info.superlike_remaining_times, 2))
        val successDialog = SuperLikeSuccessDialog()
        // The same rule is applied to SuperLikeBuyDialog.adConfig.mode: 1 picks
        // BuyAccostTimesDialog's page name, and any other value picks SuperLikeBuyDialog's.
        val page = when (SuperLikeBuyDialog.adConfig.mode) {
            1 -> BuyAccostTimesDialog.pageName
            else -> SuperLikeBuyDialog.pageName
        }
        successDialog.pageName = page
        successDialog.plusTimes = currentTimes
        ViewFinder.showDialog(ActivityTracker.getTopActivity(), successDialog)
    } else if (productId.contains("infinity_follow")) {
        EventBus.getDefault().post(RemainingTimesEvent(info.superlike_remaining_times, 3))
        val tipFragment = SwipeTipFragment()
        tipFragment.pageName = BuyRightSwipeDialog.DEFAULT_PAGE_NAME
        // For this product, currentTimes is shown as hours.
        tipFragment.hours = currentTimes
        ViewFinder.showDialog(ActivityTracker.getTopActivity(), tipFragment)
    } else if (productId.contains("withdraw_times")) {
        EventBus.getDefault().post(RemainingTimesEvent(info.superlike_remaining_times, 4))
        val dialog = WithdrawTimesDialog()
        dialog.pageName = NavigationSource.pageName
        dialog.times = currentTimes
        ViewFinder.showDialog(ActivityTracker.getTopActivity(), dialog)
    } else if (productId.contains("boost")) {
        // The boost branch sends no RemainingTimesEvent and shows no dialog here. Only
        // currentTimes goes out in the event.
        EventBus.getDefault().post(BuyBoostSuccess(currentTimes))
    }
}
