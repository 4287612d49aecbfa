/*
 * Applies a RiskCheckResult to the daily check-in entry on PartyHomeFragment. It shows or hides
 * the entry, attaches a click listener, and sets the coin bubble from the unclaimed coin count. A
 * tracking event fires on a sign-enabled result only while owner.isInitialized is true. When
 * popups are enabled and the stored popup timestamp fails the same-day check, it requests the
 * daily reward sign-in. It always ends by setting MainActivity.firstChargeEnabled.
 */
package com.sylabex.party

import android.view.View
import app.ui.binding.PartyBoostBinding
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.AgeUtils
import com.sylabex.party.dailyreward.DailyRewardPairHolder
import com.sylabex.party.dailyreward.RiskCheckResult
import kotlin.jvm.internal.s_2

internal class SignEntryResultHandler(
    private val owner: PartyHomeFragment
) : Function1<RiskCheckResult, Unit> {
    override fun invoke(it: RiskCheckResult) {
        // isInitialized is cleared after tracking, so later calls on the same owner do not send
        // the entrance event again.
        if (it.enableSign && owner.isInitialized) {
            val event = n_2.m()
            event.setPageElement("daily_checkin_entrance")
            event.setPageName("daily_checkin_entrance")
            event.put("page_type", "daily_rewards")
            event.track()
            owner.isInitialized = false
        }
        (owner.binding.containerView as PartyBoostBinding).root.visibility =
            if (it.enableSign) View.VISIBLE else View.GONE
        val entryView = (owner.binding.containerView as PartyBoostBinding).root
        // Each call replaces any earlier listener with one that holds this result.
        entryView.setOnClickListener(PartyClickListener(entryView, it, owner, 3))
        if (it.enableSign) {
            // A negative count hides the bubble, zero shows it with the default tip, and a
            // positive count shows the coins instead. For example, 5 shows "+5".
            if (it.unclaimedCoins < 0) {
                // Stop the bubble animation if it is running on this entry
                if (DailyRewardPairHolder.EMPTY_PAIR.first == (owner.binding.containerView as PartyBoostBinding).bubbleCl) {
                    (DailyRewardPairHolder.EMPTY_PAIR.second as? android.animation.Animator)?.cancel()
                    DailyRewardPairHolder.EMPTY_PAIR = Pair(null, null)
                }
                (owner.binding.containerView as PartyBoostBinding).bubbleCl.visibility = View.GONE
            } else if (it.unclaimedCoins == 0) {
                AvatarNavigator.animateBubble((owner.binding.containerView as PartyBoostBinding).bubbleCl)
                (owner.binding.containerView as PartyBoostBinding).bubbleCl.visibility = View.VISIBLE
                (owner.binding.containerView as PartyBoostBinding).coinsTv.visibility = View.GONE
                (owner.binding.containerView as PartyBoostBinding).awardDefaultTipTv.visibility = View.VISIBLE
            } else {
                AvatarNavigator.animateBubble((owner.binding.containerView as PartyBoostBinding).bubbleCl)
                (owner.binding.containerView as PartyBoostBinding).bubbleCl.visibility = View.VISIBLE
                (owner.binding.containerView as PartyBoostBinding).coinsTv.visibility = View.VISIBLE
                (owner.binding.containerView as PartyBoostBinding).coinsTv.text = "+${it.unclaimedCoins}"
                (owner.binding.containerView as PartyBoostBinding).awardDefaultTipTv.visibility = View.GONE
            }
        }
        // This check runs even when enableSign is false.
        if (it.enablePopup) {
            val lastShownTs: Long =
                d_2.o("KEY_SHOWN_DAILY_REWARD_DIALOG_TS")
            // A zero or negative timestamp counts as never shown. Otherwise the request runs only
            // when AgeUtils.isSameDay returns false for that timestamp.
            if (lastShownTs <= 0L || !AgeUtils.isSameDay(lastShownTs)) {
                RequestHelper.request(
                    s_2.j(owner),
                    { requestDailyRewardSignIn() },
                    DailyRewardSignInSuccess,
                    DailyRewardSignInError
                )
            }
        }
        // This flag is set on every path, as in SignEntryErrorHandler.
        MainActivity.firstChargeEnabled = true
    }
}
