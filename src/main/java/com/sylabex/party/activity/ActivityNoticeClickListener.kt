/*
 * Handles a tap on an activity notice card in party chat. A viewer who is not the room host
 * triggers a tracked subscribe event and a subscribe request, whose handlers update the shared
 * flag and the card. The root view's clickable state works as a lock: it is cleared on entry and
 * restored by a delayed task.
 */
package com.sylabex.party.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ChatMessage
import app.ui.binding.CornerCardBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope

class ActivityNoticeClickListener(
    val rootView: ConstraintLayout,
    val roomState: PartySession?,
    val activity: ActivityBean,
    val recommendActivity: ActivityBean,
    val subscribedFlag: Ref.BooleanRef,
    val chatMessage: ChatMessage,
    val binding: CornerCardBinding
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps while the view is unclickable are dropped, so repeated taps within the delay send
        // only one request.
        if(rootView.isClickable) {
            rootView.isClickable = false
            // With no session at all the request still goes out; only the self host is skipped,
            // and the lock is reset in every case.
            if (roomState == null || !roomState.isSelfHost()) {
                val event = com.google.android.gms.measurement.internal.a.f("party_room", "activity_notice_subscribe")
                event.putString("party_id", roomState?.room?.id.orEmpty())
                event.putString("activity_id", activity.id)
                event.putString("activity_name", activity.name)
                event.setCampaign("party_chat")
                event.track()
                // The answer comes on the main thread: it relabels the card.
                RequestHelper.launch(
                    MainScope(),
                    { subscribeRequest(recommendActivity, subscribedFlag) },
                    ActivityRecommendSubscribeResultHandler(subscribedFlag, chatMessage, activity, binding),
                    ActivityRecommendSubscribeErrorHandler
                )

            }
            // Makes the view clickable again after a short delay
            rootView.postDelayed(ClickableResetTask(rootView, 10), 500L)
        }
    }

}
