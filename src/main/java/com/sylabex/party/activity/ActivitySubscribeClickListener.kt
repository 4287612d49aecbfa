package com.sylabex.party.activity

import android.view.View
import com.google.gson.internal.b_2
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.SubscribeErrorCallback
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.subscribeActivity
import common.AppRouter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.b0_2
import viewbinding.ItemChatMsgWinBinding

/**
 * The subscribe button of an activity card in the room chat. While [showCount] is set (the host,
 * or a user who already subscribed) a tap opens the activity's page; otherwise it subscribes, and
 * on success the card switches to the info label and the flag is set for later taps.
 */
class ActivitySubscribeClickListener(
    private val view: View,
    private val party: PartySession?,
    private val activity: ActivityBean,
    private val bean: ActivityBean,
    private val showCount: Ref.BooleanRef,
    private val item: ChatMessage,
    private val binding: ItemChatMsgWinBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps are ignored until the reset task posted 500 ms later runs.
        if (!view.isClickable) return
        view.isClickable = false
        if (showCount.element) {
            b_2.e(view.context, activity.id)
        } else {
            RequestHelper.request(
                b0_2.c,
                { subscribeActivity(bean) },
                { result: SubscribeResult ->
                    bean.subscribed = result.subscribed
                    showCount.element = party?.isSelfHost() == true || bean.subscribed
                    // The message keeps the updated bean, so a rebind shows the same state.
                    item.what = bean
                    binding.tvActionOperation.text = AppRouter.getString(if (showCount.element) R.string.create_activity_info else R.string.subscribe)
                    binding.tvActionOperation.setTextColor(AppRouter.getColor(if (!showCount.element) R.color.voice_sub_content_des else R.color.grey_0))
                },
                SubscribeErrorCallback
            )
        }
        view.postDelayed(ClickableResetTask(view, 11), 500L)
    }
}
