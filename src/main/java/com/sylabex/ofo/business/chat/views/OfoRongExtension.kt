/*
 * Extends the Rong extension panel so that it records when it has been bound to a conversation and
 * then notifies a listener.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imlib.model.ConversationIdentifier

class OfoRongExtension(context: Context, attrs: AttributeSet?) : RongExtension(context, attrs) {
    /**
     * Set on the first bind and never cleared here, so callers can check whether the callback has
     * already fired.
     */
    var bound = false
    var onBoundCallback: (() -> Unit)? = null

    override fun bindToConversation(
        fragment: Fragment?,
        identifier: ConversationIdentifier?,
        flag: Boolean
    ) {
        super.bindToConversation(fragment, identifier, flag)
        bound = true
        val messages = arrayOf("bindToConversation")
        val builder = StringBuilder()
        // Only non-empty parts are joined, and with the single fixed part the logged message is
        // always "bindToConversation".
        for (part in messages) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("OfoRongExtension") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "OfoRongExtension", message)
        }
        // Runs after super and after the flag is set, so the listener sees a bound extension. A
        // callback assigned later is not called for earlier binds.
        onBoundCallback?.invoke()
    }
}
