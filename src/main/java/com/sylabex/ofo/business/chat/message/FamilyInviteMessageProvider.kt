/*
 * Shows a family invitation as a row in the Rong IM chat list and reacts when the row is tapped.
 * The message carries the family as a JSON string in familyInfo. Binding and clicking each parse
 * that string into Family on their own. Binding fills the cover and name. A click asks
 * RequestHelper, on GlobalScope, for the family's details and passes FamilyCardOpener and
 * FamilyInviteErrorHandler along with the request. Messages flagged isDestruct are not claimed by
 * this provider.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import image.loadImageSimple

import com.sylabex.family.Family
import com.sylabex.ofo.R
import com.sylabex.ofo.databinding.ItemInviteBinding
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils

import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

import kotlinx.coroutines.GlobalScope

class FamilyInviteMessageProvider : ChatMessageProvider<FamilyInviteMessage>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        shareMessage: FamilyInviteMessage,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(holder, parentHolder, shareMessage, uiMessage, position, list, listener)
        // The bubble is picked by direction: SEND gets the "me" drawable, and every other
        // direction gets the "he" one.
        parentHolder.setBackgroundRes(R.id.message_bg, if (uiMessage.messageDirection == Message.MessageDirection.SEND) R.drawable.bg_chatbuble_me2 else R.drawable.bg_chatbuble_he2)

        // For a null or empty familyInfo nothing is parsed and the cover and name views are not
        // touched.
        shareMessage.familyInfo?.takeIf { it.isNotEmpty() }?.let {
            val familyInfo = JsonUtils.gson.fromJson(shareMessage.familyInfo, Family::class.java)
            val coverView = holder.getView<ImageView>(R.id.item_iv_conver)
            loadImageSimple(familyInfo.cover, coverView)
            // With vCountryEmoji "E" and name "Ann" the label reads "E Ann"; a null or empty emoji
            // leaves just "Ann".
            holder.getView<TextView>(R.id.item_tv_name).text = if (familyInfo.vCountryEmoji.isNullOrEmpty()) familyInfo.name else "${familyInfo.vCountryEmoji} ${familyInfo.name}"
        }
    }

    override fun getSummarySpannable(context: Context, content: FamilyInviteMessage): Spannable {
        // The conversation summary is this fixed text, whatever the family data holds.
        return SpannableString("Family Invitation")
    }

    /**
     * Only non-destruct FamilyInviteMessage content matches, so destruct messages are left to
     * other providers.
     */
    override fun isMessageViewType(content: MessageContent): Boolean = content is FamilyInviteMessage && !content.isDestruct

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // detached for the list to attach.
        return ViewHolder(parent.context, ItemInviteBinding.inflate(LayoutInflater.from(parent.context), null, false).root)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: FamilyInviteMessage,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Gson gives null for a null string, which the safe call below absorbs; an empty id also
        // skips the request.
        val info = JsonUtils.gson.fromJson(content.familyInfo, Family::class.java)
        // The invitation opens the family's page (where the invitee can join) from the top screen.
        info?.takeIf { it.id.isNotEmpty() }?.let { family ->
            RequestHelper.request(GlobalScope, { family.fetchFamilyDetail() }, FamilyCardOpener, FamilyInviteErrorHandler)
        }
        // The click is reported as handled even when no request was made.
        return true
    }
}
