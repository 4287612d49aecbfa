/*
 * Reports the outcome of a block-user request made from the user profile dialog. On success it
 * shows a toast, blacklists the target's gened_id in Rong IM and removes the private conversation
 * through RemovePrivateConversation. It then posts a BlockUserEvent with the user_id, dismisses
 * the dialog and finishes the host if the context is an Activity. Failures go to
 * UserProfileDialogFragment.showError, and both paths hide the loading state.
 */
package com.sylabex.ofo.business.chat

import android.app.Activity
import android.content.Context
import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.network.IResult
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus
import events.BlockUserEvent
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockUserCallback(val dialog: UserProfileDialogFragment, val context: Context) :
    Callback<IResult<Any?>> {
    override fun onFailure(call: Call<IResult<Any?>>, t: Throwable) {
        // Transport failures use code -1, which sets them apart from rejected responses, which use
        // -2.
        val errorMsg = "block fail[" + t.message + "]"
        UserProfileDialogFragment.showError(dialog, -1, errorMsg)
        dialog.hideLoading()
    }

    override fun onResponse(call: Call<IResult<Any?>>, response: Response<IResult<Any?>>) {
        val isSuccessful = response.raw().isSuccessful
        val body = response.body()
        // Success needs a 2xx status, a parsed body and the body's own success flag; targetUser
        // must then be non-null because of the !! below.
        if (isSuccessful && body != null && (body as IResult<*>).success) {
            ToastUtils.showToast(
                AppHelper.application.getString(R.string.ofo_conversation_blocked),
                R.mipmap.common_icon_tickoff_46_46
            )
            RongIMClient.getInstance()
                .addToBlacklist(dialog.targetUser!!.gened_id, null as RongIMClient.OperationCallback?)
            PinnedConversations.fetchConversation(
                Conversation.ConversationType.PRIVATE,
                dialog.targetUser!!.gened_id, null,
                RemovePrivateConversation(dialog)
            )
            EventBus.getDefault().post(BlockUserEvent(dialog.targetUser!!.user_id))
            dialog.dismissAllowingStateLoss()
            if (context is Activity) {
                context.finish()
            }
        } else {
            // Prefers the server's message; with no body it falls back to the raw HTTP status
            // message.
            val errorMsg =
                if (body != null) (body as IResult<*>).message else "block fail[" + response.raw().message + "]"
            UserProfileDialogFragment.showError(dialog, -2, errorMsg)
        }
        dialog.hideLoading()
    }
}
