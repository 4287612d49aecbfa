/*
 * Applies a subscribe result to the Ref, the chat message and the card label, toasting only when
 * the activity is now subscribed.
 */
package com.sylabex.party.activity

import app.ui.binding.CornerCardBinding
import com.sylabex.party.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.Ref
import util.ViewFinder

internal class ActivityRecommendSubscribeResultHandler (
    private val subscribed: Ref.BooleanRef,
    private val message: ChatMessage,
    private val activityInfo: ActivityBean,
    private val binding: CornerCardBinding
) :(SubscribeResult) -> Unit {
    override fun invoke(res: SubscribeResult) {
        // Stores the server's returned value rather than toggling locally, so a later
        // subscribeRequest given this Ref inverts the confirmed state.
        subscribed.element = res.subscribed
        // The copy keeps every other activity field and changes only the subscribed flag.
        message.what = activityInfo.copy(subscribed = res.subscribed)

        binding.labelText.setText(
            ViewFinder.getString(
                if (res.subscribed) {
                    R.string.party_home_post_content_activity_state_name_unsubscribe
                } else {
                    R.string.party_home_post_content_activity_state_name
                }
            )
        )
        // Unsubscribing shows no toast.
        if (res.subscribed) {
            ToastUtils.show(0, ViewFinder.getString(R.string.email_notify_toast), false)
        }
        binding.labelText.setTextColor(
            ViewFinder.getColor(
                if (res.subscribed) {
                    R.color.alpha70white
                } else {
                    R.color.whiteFont
                }
            )
        )
    }
}
