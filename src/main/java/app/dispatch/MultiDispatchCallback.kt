package app.dispatch

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.util.LogUtils
import com.valdator.app.ad.impls.HomeAdLoader
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity

/**
 * One callback object for several single-method listeners; [kind] says which job it does for [target]:
 * 1 sound-effect item click (target HomeMultiTypeAdapter), 21 home native ad loaded (HomeAdLoader),
 * 22-25 rewarded ad earned (the rewarded-ad activities), 28 FCM token fetched (MainActivity).
 */
class MultiDispatchCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    OnItemClickListener, NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener, OnCompleteListener<String> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind != 1) return
        // The adapter draws the selected sound effect with the playing animation; a second tap
        // on the same item leaves it selected.
        val owner = target as HomeMultiTypeAdapter
        val previous = owner.selectedPosition
        if (previous == position) return
        owner.selectedPosition = position
        if (previous >= 0) owner.notifyItemChanged(previous)
        owner.notifyItemChanged(position)
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        if (kind != 21) return
        val loader = target as HomeAdLoader
        loader.isLoading = false
        loader.pendingQueue.offer(ad)
        loader.onLoaded?.onAdLoaded(loader.pendingQueue.size - 1, ad)
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        if (kind == 24) {
            // Read at onDestroy: a daily-benefit ad closed without a reward is tracked as a quit.
            (target as PartyDailyRewardedAdActivity).rewarded = true
        }
        LogUtils.log(3, 2, "RewardedAd", "user earned reward: ${reward.amount} ${reward.type}")
    }

    override fun onComplete(task: Task<String>) {
        if (kind != 28) return
        val event = GAEvent("fcm_check")
        val token = if (task.isSuccessful) task.result else null
        if (token.isNullOrEmpty()) {
            event.putString("action", "fail")
            event.track()
            return
        }
        event.putString("action", "success")
        event.track()
        (target as MainActivity).ofoHomeVM.reportFirebaseToken(token)
    }
}
