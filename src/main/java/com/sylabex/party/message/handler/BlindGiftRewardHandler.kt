/*
 * Shows a blind-gift reward congrats when a codex_all_window message arrives. handleWrapper checks
 * that the current activity fits the reward's window type, then starts a retry loop on
 * GlobalScope. tryShowCongrats returns false while a ring or resource-type-7 gift animation is
 * visible. Otherwise it posts CheckAndShowCongratsAction to the main thread and returns true.
 */
package com.sylabex.party.message.handler

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.dialog.BlindGiftReward
import com.sylabex.party.gift.GiftAnimationFragment
import java.lang.reflect.Type
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracker.ActivityTracker
import app.party.message.RtmMessageWrapper

class BlindGiftRewardHandler : AbstractMessageHandler() {
    override fun getSupportedTypes(): List<String> {
        return listOf(
            "codex_all_window"
        )
    }

    override fun getDataType(): Type {
        return BlindGiftReward::class.java
    }

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        // A missing payload ends handling with no log and no display.
        val reward = wrapper.getRawData() as BlindGiftReward?
        if (reward == null) {
            return
        }
        val mActivity: BaseActivity? = ActivityTracker.currentActivity()
        // A window type of 0 allows party or family chat, 1 allows only party chat and 2 allows
        // only family chat; any other value skips the activity check. For example, type 1 while a
        // FamilyConversationActivity is on top logs "not party" and returns.
        val window_type = reward.windowType
        if (window_type == 0) {
            if (mActivity !is PartyChatActivity && mActivity !is FamilyConversationActivity) {
                Log.d(
                    "MsgPreHandler",
                    "BlindGiftRewardHandler act: " + mActivity + ", not party & not family"
                )
                return
            }
        } else if (window_type == 1) {
            if (mActivity !is PartyChatActivity) {
                Log.d("MsgPreHandler", "BlindGiftRewardHandler act: " + mActivity + ", not party")
                return
            }
        } else if (window_type == 2) {
            if (mActivity !is FamilyConversationActivity) {
                Log.d("MsgPreHandler", "BlindGiftRewardHandler act: " + mActivity + ", not family")
                return
            }
        }

        // While a ring or special gift animation is on screen the congrats is retried every two seconds
        // (blind_gift_reward_anim_check_time times), then tried once more.
        GlobalScope.launch { repeatShowCongrats(reward) }
    }

    // Shows the reward unless a gift animation of a ring or a special resource is on screen
    fun tryShowCongrats(reward: BlindGiftReward): Boolean {
        val activity: FragmentActivity? = ActivityTracker.currentActivity()
        // Outside party and family chat, it returns true without posting anything.
        if (!(activity is PartyChatActivity) && !(activity is FamilyConversationActivity)) {
            return true
        }

        val list = activity!!.supportFragmentManager.fragments
        val firstOrNull =
            list.firstOrNull { fragment -> fragment.isVisible && fragment is GiftAnimationFragment } as? GiftAnimationFragment
        if (firstOrNull != null) {
            val gift = firstOrNull.gift
            // A visible gift animation with a null gift or an empty gift_type also returns false,
            // the same as a ring.
            val giftType = gift?.gift_type ?: ""
            if (giftType.length <= 0) return false
            if (firstOrNull.gift?.gift_type == "diamond_ring") return false
            if (firstOrNull.gift?.giftResourceType == 7) return false
        }

        // The action runs on the main thread with this handler as its argument; true only means
        // the action was posted.
        RequestHelper.runOnMain({ CheckAndShowCongratsAction(reward).invoke(this) }, this)
        return true
    }
}
