/*
 * Renders ReplyRequestMessage contents in the chat list as one centred line showing the message's
 * msg, with no portrait, progress or bubble. onCreateMessageContentViewHolder builds the
 * date-style layout. bindMessageContentViewHolder hides the parent item's body and fills in the
 * text. isMessageViewType decides which contents this provider handles.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sylabex.ofo.R
import common.ViewFinder
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import ui.ViewInflater

class ReplyRequestMessageProvider : BaseMessageItemProvider<ReplyRequestMessage>() {

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // These settings make the row a centred notice rather than a user bubble.
        mConfig.showProgress = false
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        val view: View = ViewInflater.inflate(
            parent,
            R.layout.message_custom_layout_date,
            null,
            false
        )
        // the layout must contain the date text view
        if ((ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?) == null) {
            // Failing at holder creation exposes a broken layout before any message is bound.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_date)
            )
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return ViewHolder(parent.context, view as LinearLayout)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder?,
        content: ReplyRequestMessage?,
        message: UiMessage?,
        position: Int,
        payloads: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        //隐藏子view主体布局
        parentHolder!!.getView<View>(R.id.ll_bg).visibility = View.GONE
        // Together with ll_bg, hiding the status row and clearing the bubble background leaves
        // only tv_date visible.
        parentHolder.getView<View>(R.id.ll_status).visibility = View.GONE
        parentHolder.getView<View>(R.id.bubble_layout).setBackgroundResource(0)
        val tv_date = holder.getView<TextView>(R.id.tv_date)
        // Content must not be null here; a null msg shows as empty text.
        val status = content!!.msg
        tv_date.text = status
    }

    /**
     * Returns an empty spannable when the content or its msg is null, so the summary is never
     * null.
     */
    override fun getSummarySpannable(
        context: Context?,
        content: ReplyRequestMessage?
    ): Spannable? {
        //消息提示摘要
        return if (content == null || content.msg == null) SpannableString("") else SpannableString(
            content.msg
        )
    }


    override fun onItemClick(
        holder: ViewHolder?,
        content: ReplyRequestMessage?,
        message: UiMessage?,
        position: Int,
        payloads: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // Returning false leaves the tap unhandled here.
        return false
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        // Burn-after-read contents are not matched by this provider.
        return content is ReplyRequestMessage && !content.isDestruct
    }

}
