/*
 * Handles the server reply to a block request started from the block sheet's confirm dialog. On
 * success it does four things: it blacklists the user in the RongIM client, removes their private
 * conversation once PinnedConversations.fetchConversation calls back, posts a BlockUserEvent and
 * closes the sheet. It may then finish the hosting activity. Failures only show a toast. Every
 * path ends with hideLoading, which balances the showLoading called before the request.
 */
package com.sylabex.ofo.business.home.report

import android.app.Activity
import android.content.Context
import app.context.AppHelper
import events.BlockUserEvent
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.PinnedConversations
import com.sylabex.ofo.network.IResult
import com.sylabex.party.ranking.ToastUtils
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.eventbus.EventBus

class BlockReportCallback(val dialog: BlockReportBottomSheetDialog, val context: Context) : Callback<IResult<Any?>> {
    override fun onFailure(call: Call<IResult<Any?>>, t: Throwable) {
        ToastUtils.showToast("block fail[${t.message}]", R.drawable.svg_fail)
        dialog.hideLoading()
    }

    override fun onResponse(call: Call<IResult<Any?>>, response: Response<IResult<Any?>>) {
        val body = response.body()
        // A reply fails when the HTTP status is not 2xx, the body is missing or its success flag
        // is false. The body's message is shown when a body exists, otherwise the HTTP reason; a
        // null message shows nothing.
        if (!response.isSuccessful || body == null || !body.success) {
            val message = if (body != null) body.message else "block fail[${response.message()}]"
            message?.let {
                ToastUtils.showToast(it, 2131690912)
            }
        } else {
            ToastUtils.showToast(AppHelper.getApplication().getString(R.string.block_success), R.drawable.svg_success)
            // user is non-null here because the sheet dismisses itself without one and only
            // attaches its listeners when it is set.
            val conversationId = dialog.user!!.gened_id
            RongIMClient.getInstance().addToBlacklist(conversationId, null)
            val conversationType = Conversation.ConversationType.PRIVATE
            PinnedConversations.fetchConversation(conversationType, conversationId, null) {
                IMCenter.getInstance().removeConversation(conversationType, dialog.user!!.gened_id, null)
            }
            EventBus.getDefault().post(BlockUserEvent(dialog.user!!.user_id))
            dialog.dismissAllowingStateLoss()
            // An absent "finish" argument defaults to true. So any Activity other than
            // MainActivity is finished unless the flag is explicitly false.
            if (context is Activity && context !is MainActivity && dialog.arguments?.getBoolean(
                    "finish",
                    true
                ) != false
            ) {
                context.finish()
            }
        }
        dialog.hideLoading()
    }

}
