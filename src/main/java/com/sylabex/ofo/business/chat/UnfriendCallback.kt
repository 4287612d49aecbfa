/*
 * Handles the unfriend response for the profile dialog. On success it blacklists the user's
 * gened_id in the IM SDK and shows a toast. Once PinnedConversations has fetched the matching
 * group or private conversation, it removes that conversation. It then posts an UnfriendEvent,
 * dismisses the dialog and finishes the host activity.
 */
package com.sylabex.ofo.business.chat

import android.app.Activity
import android.content.Context
import app.context.AppHelper
import events.UnfriendEvent
import app.eventbus.EventBus
import com.sylabex.ofo.R
import com.sylabex.ofo.network.IResult
import com.sylabex.party.ranking.ToastUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnfriendCallback(private val fragment: UserProfileDialogFragment, private val context: Context) : Callback<IResult<Any?>> {

    override fun onFailure(call: Call<IResult<Any?>>, t: Throwable) {
        UserProfileDialogFragment.showError(fragment, -1, "unfriend fail[" + t.message + "]")
        fragment.hideLoading()
    }

    override fun onResponse(call: Call<IResult<Any?>>, response: Response<IResult<Any?>>) {
        // targetUser must be non-null here: its gened_id is the IM id, and its user_id goes into
        // the event.
        if (response.isSuccessful && response.body() != null && response.body()!!.success) {
            RongIMClient.getInstance().addToBlacklist(fragment.targetUser!!.gened_id, null)
            ToastUtils.showToast(AppHelper.getAppContext().getString(R.string.un_friend_success), R.drawable.icon_toast_success, 2)
            if (fragment.isGroup) {
                // hideLoading runs again inside these completions, after the unconditional call at
                // the end of this method.
                PinnedConversations.fetchConversation(Conversation.ConversationType.GROUP, fragment.targetId.orEmpty(), null) {
                    RemoveGroupConversation(fragment)()
                    fragment.hideLoading()
                }
            } else {
                PinnedConversations.fetchConversation(Conversation.ConversationType.PRIVATE, fragment.targetUser!!.gened_id, null) {
                    RemovePrivateConversation(fragment)()
                    fragment.hideLoading()
                }
            }
            EventBus.getDefault().post(UnfriendEvent(fragment.targetUser!!.user_id))
            fragment.dismissAllowingStateLoss()
            // The context passed in is finished only when it is an Activity.
            if (context is Activity) {
                context.finish()
            }
        } else {
            // If the body is missing, the message falls back to the HTTP code; if the body's
            // message is null, nothing is shown.
            UserProfileDialogFragment.showError(fragment, -2, if (response.body() != null) response.body()!!.message
                    else "block fail[${response.code()}]")
        }
        fragment.hideLoading()
    }
}
