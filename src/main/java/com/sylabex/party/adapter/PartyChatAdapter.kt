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
     * Keyed by the handler's viewType, with its layout resource as the value.
     */
    val viewTypes = SparseIntArray()
    val layoutRegistry = MessageHandlers()

    /** The shared renderers; the Java list holds only ChatMessageRenderer entries. */
    @Suppress("UNCHECKED_CAST")
    private val renderers: List<ChatMessageRenderer>
        get() = MessageHandlers.handlers as List<ChatMessageRenderer>

    init {
        renderers.forEach {
            viewTypes.put(it.viewType, it.layoutRes)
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
     * Uses the matched handler's viewType. When no handler matches, or its layout resource is
     * negative, the type is 1.
     */
    override fun getDefItemViewType(position: Int): Int {
        val chatMessage = data[position]
        val handler = renderers
            .find { chatMessage.type in it.payloads }
        return handler?.takeIf { it.layoutRes >= 0 }?.viewType ?: 1
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutRes = viewTypes.get(viewType)
        return createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }
}
