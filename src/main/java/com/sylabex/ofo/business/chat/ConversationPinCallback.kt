/*
 * Sets up the profile dialog's pin button from a Rong conversation lookup. A found conversation
 * sets the label and left icon to unpin or pin, following its top flag, and wires a
 * ChatItemClickListener with action 0. A null result hides the button, and an error leaves it
 * unchanged.
 */
package com.sylabex.ofo.business.chat

import app.context.AppHelper
import android.widget.TextView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * Callback for query conversation
 */
class ConversationPinCallback(val chatFragment: UserProfileDialogFragment) :
    RongIMClient.ResultCallback<Conversation>() {
    override fun onSuccess(conversation: Conversation?) {
        if (conversation != null) {
            val isPin = conversation!!.isTop()
            val pinChat = chatFragment.binding.pinChat as TextView
            pinChat.setText(
                if (isPin) AppHelper.application.getString(R.string.ofo_chat_unpin) else AppHelper.application.getString(
                    R.string.ofo_chat_pin
                )
            )
            // Only the left drawable is set; the zeros leave top, right and bottom empty.
            pinChat.setCompoundDrawablesWithIntrinsicBounds(
                if (isPin) R.mipmap.unpin_chat else R.mipmap.pin_chat,
                0,
                0,
                0
            )
            // The listener holds this looked-up conversation, so its action works on the pin state
            // shown here.
            chatFragment.binding.pinChat.setOnClickListener(
                ChatItemClickListener(
                    0,
                    conversation,
                    chatFragment
                )
            )
        } else {
            // A null conversation means there is nothing to pin, so the button is hidden rather
            // than left with stale text.
            DensityUtils.hide(chatFragment.binding.pinChat)
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {}
}
