/*
 * Handles the confirm buttons of two reward dialogs, chosen by action. Action 0 signs the room up
 * for the party reward from RoomRewardDialog, and any other value claims the reward from
 * RoomRewardGuideDialog. Both paths clear isClickable before acting, so repeated taps fall through
 * the check, and both post a ClickableViewRunnable on the view 500 ms after the tap. What target
 * and extra must be depends on action, and the casts throw if they don't match.
 */
package com.sylabex.party.roomreward

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.applovin.exoplayer2.e.i.A_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.medal.ClickableViewRunnable
import com.sylabex.party.ranking.ToastUtils
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope

class ConfirmClickListener(
    private val clickedView: View,
    private val target: DialogFragment,
    private val extra: Serializable,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (clickedView.isClickable) {
                    clickedView.isClickable = false
                    A_2.C("weekly_reward_popup", "apply_btn", "host_support")
                    // On success, the follow-up info request runs in the activity's lifecycleScope
                    // because the dialog is dismissed right after it. Here extra must be a
                    // Ref.IntRef, and its element is also posted as the room active status.
                    RequestHelper.request(
                        scope = (target as RoomRewardDialog).lifecycleScope,
                        block = { RequestHelper.api.create(RoomRewardApi::class.java).signUpPartyReward() },
                        success = {
                            ToastUtils.showToast(
                                target.getString(R.string.success),
                                R.drawable.toast_success
                            )
                            // Applied: the host now picks the admins who share last week's reward.
                            RequestHelper.request(target.requireActivity().lifecycleScope, { target.requestRoomRewardInfo() }, RewardDistributeOpener(target, extra as Ref.IntRef), ShowErrorToastAction)
                            target.dismissAllowingStateLoss()
                            LiveEventBus.get("getRoomActiveStatus").post((extra as Ref.IntRef).element)
                            LiveEventBus.get("freshPartyRewardStatus").post(1)
                        },
                        error = ShowErrorToastAction)
                    clickedView.postDelayed(ClickableViewRunnable(clickedView, 0), 500)
                }
            }
            else -> {
                if (clickedView.isClickable) {
                    clickedView.isClickable = false
                    (target as RoomRewardGuideDialog).dismissAllowingStateLoss()
                    // GlobalScope keeps this call going even though the dialog is already
                    // dismissed. Errors are ignored, and only a success posts 4 to
                    // freshPartyRewardStatus.
                    RequestHelper.request(scope = GlobalScope, block = {
                        RequestHelper.api.create(RoomRewardApi::class.java).takePartyReward(
                            mapOf("room_id" to (extra as String))
                        )
                    }, success = {
                        LiveEventBus.get("freshPartyRewardStatus").post(4)
                    }, error = { })
                    clickedView.postDelayed(ClickableViewRunnable(clickedView, 1), 500)
                }
            }
        }
    }
}
