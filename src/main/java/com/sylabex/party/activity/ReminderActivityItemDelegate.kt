/*
 * Renders chat messages of view type 29 with the reminder_custom_activity payload as an activity
 * card. Binding tracks an event, then fills in the date, subscriber count, rounded poster and
 * description. It then sets up the action button: started activities show ended and get a
 * MineQuickEntryClickListener, while upcoming ones show info or subscribe and get an
 * ActivityNoticeClickListener. Poster taps go to ActivityClickListener mode 1.
 */
package com.sylabex.party.activity

import androidx.work.n_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.MineQuickEntryClickListener
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.ChatMessage
import common.AppRouter
import image.loadCenterCroppedRounded
import kotlin.jvm.internal.Ref
import app.party.message.ChatMessageRenderer
import app.ui.binding.CornerCardBinding
import viewbinding.ItemChatMsgWinBinding

class ReminderActivityItemDelegate : ChatMessageRenderer {

    override fun getViewType(): Int {
        return 29
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_msg_win
    }

    override fun getPayloads(): MutableList<String> {
        return mutableListOf("reminder_custom_activity")
    }

    override fun bind2(holder: BaseViewHolder, item: ChatMessage) {
        val binding = ItemChatMsgWinBinding.bind(holder.itemView)
        val party = PartyModel.getInstance().currentSession
        // If what is not an ActivityBean, nothing is bound, so a recycled view keeps whatever it
        // showed before.
        val activity = item.what as? ActivityBean
        if (activity != null) {
            with(binding) {
                val event = n_2.m()
                event.setPageName("party_room")
                event.setPageElement("activity_notice")
                // A missing session or room is tracked with an empty party_id.
                event.putString("party_id", party?.room?.id?:"")
                event.putString("activity_id", activity.id)
                event.putString("activity_name", activity.name)
                event.setCampaign("party_chat")
                event.track()

                tvActivityDate.text = DateUtils.formatTimestamp(activity.startTime * 1000L)
                tvSubscribeCount.text = activity.subscriberCount.toString()
                loadCenterCroppedRounded(ivPoster, activity.cover, DensityUtils.dpToPx(holder.itemView, 12f))
                tvTitle.text = activity.desc
                // A Ref.BooleanRef lets ActivityNoticeClickListener receive this same mutable flag
                // object rather than a copied value.
                val showCount = Ref.BooleanRef()
                // The host of the current session, or a user who has already subscribed, sees the
                // info label in grey; everyone else sees subscribe in the other color.
                showCount.element = party?.isSelfHost() == true || activity.subscribed
                //活动已经开始
                if (activity.startTime * 1000L < System.currentTimeMillis()) {
                    // Once startTime has passed, the label reads ended, whatever the end time.
                    tvActionOperation.text = AppRouter.getString(R.string.ended)
                    tvActionOperation.setTextColor(AppRouter.getColor(R.color.grey_0))
                    clSubscribe.setOnClickListener(MineQuickEntryClickListener(clSubscribe, 6))
                } else {
                    tvActionOperation.text = AppRouter.getString(if (showCount.element) R.string.create_activity_info else R.string.subscribe)
                    tvActionOperation.setTextColor(AppRouter.getColor(if (!showCount.element) R.color.voice_sub_content_des else R.color.grey_0))
                    clSubscribe.setOnClickListener(
                        ActivityNoticeClickListener(clSubscribe, party, activity, activity, showCount, item, CornerCardBinding(clSubscribe, root, tvActionOperation))
                    )
                }
                ivPoster.setOnClickListener(ActivityClickListener(ivPoster, activity, party, 1))
            }
        }
    }
}
