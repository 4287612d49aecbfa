/*
 * Shows voice call messages in a Rong IMKit chat list as an icon plus a line of status text.
 * isMessageViewType admits only call messages that are not burn-after-read.
 * onCreateMessageContentViewHolder inflates the row and checks it, and
 * bindMessageContentViewHolder fills it from the message's action, passed seconds and direction.
 * Summaries always read "[Voice call]", and onItemClick leaves content taps unhandled.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppHelper
import binding.ViewLookup
import com.google.android.gms.measurement.internal.a
import com.sylabex.bill.MenuClickListener
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LogUtils
import inflater.InflateHelper
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class VoiceCallMessageViewProvider : ChatMessageProvider<VoiceCallMessage>() {
    override fun getSummarySpannable(context: Context, content: VoiceCallMessage?): Spannable {
        return SpannableString("[Voice call]")
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        // Burn-after-read call messages return false here, so this provider does not draw them.
        return content is VoiceCallMessage && !content.isDestruct;
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = InflateHelper.inflate(parent, 2131559825, null, false)
        // The layout must contain both the call icon and the status text
        var missingId = R.id.callIcon
        // missingId starts at the icon id and moves to the status id once the icon is found; if
        // the icon exists but the status text does not, the exception names callStatus.
        if (ViewLookup.findView<ImageView>(R.id.callIcon, view) != null) {
            missingId = R.id.callStatus
            if (ViewLookup.findView<TextView>(R.id.callStatus, view) != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // ClassCastException here.
                return ViewHolder(context, view as LinearLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        parentHolder: ViewHolder,
        callMessage: VoiceCallMessage,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(viewHolder, parentHolder, callMessage, uiMessage, position, list, listener)
        val callIcon = viewHolder.getView<ImageView>(R.id.callIcon)
        val callStatus = viewHolder.getView<TextView>(R.id.callStatus)
        // A null or unknown action falls to the else branch and shows empty text.
        var actionStr = when(callMessage.action) {
            "call_busy" -> a.j(2131886357, "getString(...)")
            "call_called" -> {
                // passedSeconds is scaled to milliseconds before formatting, so 65 seconds becomes
                // 65000.
                val time = LogUtils.formatDuration(callMessage.passedSeconds * 1000L)
                AppHelper.getApplication().getString(2131886358, time)
            }
            "call_timeout" -> a.j(2131886371, "getString(...)")
            "call_declined" -> a.j(2131886370, "getString(...)")
            "call_canceled" -> a.j(2131886369, "getString(...)")
            else -> {
                ""
            }
        }
        // A timed-out call gets its own icon and colour, with a sent-direction pair replacing the
        // received one, and it is the only action that makes the row clickable.
        if ("call_timeout" == callMessage.action) {
            callIcon.setImageResource(2131689684)
            callStatus.setTextColor(Color.parseColor("#fff24487"))
            if (uiMessage.message.messageDirection == Message.MessageDirection.SEND) {
                callStatus.setTextColor(Color.parseColor("#ff0f709e"))
                callIcon.setImageResource(2131689685)
            }
            viewHolder.itemView.setOnClickListener(MenuClickListener(9))
        }else {
            // Rows are reused by the list, so every other action resets the icon and colour and
            // clears the listener; otherwise a row that earlier showed a timed-out call would keep
            // them.
            callStatus.setTextColor(Color.parseColor("#ff141c2f"))
            callIcon.setImageResource(2131689683)
            viewHolder.itemView.setOnClickListener(null)
        }
        // Declined calls replace the text chosen above according to direction: sent messages keep
        // the same string, and received ones use a different resource.
        if (callMessage.action == "call_declined") {
            actionStr = if(uiMessage.message.messageDirection == Message.MessageDirection.SEND)
                AppHelper.getApplication().getString(2131886370)
            else AppHelper.getApplication().getString(2131886569)
        }
        callStatus.text = actionStr
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: VoiceCallMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns false for every content click, so this provider takes no action of its own.
        return false
    }
}
