package com.sylabex.party.adapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ChatMessage
import app.party.message.ChatMessageRenderer
import app.party.message.MessageHandlers

class PartyChatAdapter(
    partySession: PartySession
) : BaseQuickAdapter<ChatMessage, BaseViewHolder>(0, arrayListOf<ChatMessage>()) {
    /**
     * Keyed by layout resource, with the handler's viewType as the value.
     */
    val viewTypes = SparseIntArray()
    val layoutRegistry = MessageHandlers()

    /** The shared renderers; the Java list holds only ChatMessageRenderer entries. */
    @Suppress("UNCHECKED_CAST")
    private val renderers: List<ChatMessageRenderer>
        get() = MessageHandlers.handlers as List<ChatMessageRenderer>

    init {
        renderers.forEach {
            viewTypes.put(it.layoutRes, it.viewType)
        }
    }

    /**
     * The first handler whose payloads contain the message type binds it. A message with no
     * matching handler is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: ChatMessage) {
        renderers
            .find { item.type in it.payloads }
            ?.bind2(holder, item)
    }

    /**
     * Uses the matched handler's layout resource as the view type. When no handler matches, or the
     * resource is negative, the type is 1.
     */
    override fun getDefItemViewType(position: Int): Int {
        val chatMessage = data[position]
        val handler = renderers
            .find { chatMessage.type in it.payloads }
        return handler?.layoutRes?.takeIf { it >= 0 } ?: 1
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutRes = viewTypes.get(viewType)
        return createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }
}
