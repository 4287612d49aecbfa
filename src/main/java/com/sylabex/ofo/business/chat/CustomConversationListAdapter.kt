/*
 * Extends the chat library's conversation list adapter with an optional party recommendation row
 * and clears a cached party marker when entering a room fails. Events arrive through the default
 * EventBus, registered only while the adapter is attached to a RecyclerView. Each new data set
 * first has the party row placed, then is sorted by conversation type before going to the base
 * adapter.
 */
package com.sylabex.ofo.business.chat

import androidx.recyclerview.widget.RecyclerView
import events.EnterRoomFailedEvent
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomConversationListAdapter : ConversationListAdapter(), ChatMarkerFive {
    var partyRecInfo: PartyRecSingleConversation? = null
    /**
     * Keeps register and unregister paired, so attaching twice does not register twice and
     * detaching only unregisters after a register.
     */
    var registeredForEvents = false
    val lock = Any()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!registeredForEvents) {
            EventBus.getDefault().register(this)
            registeredForEvents = true
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (registeredForEvents) {
            EventBus.getDefault().unregister(this)
            registeredForEvents = false
        }
    }

    //在指定位置插入的party消息
    val insertIndex = 3

    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: EnterRoomFailedEvent) {
        // Finds the first conversation whose cached info has the failed party's new_party and
        // either the same real_uid or an empty one; only that match is cleared and redrawn.
        synchronized(lock) {
            for (baseUiConversation in data) {
                val friendInfo = ChatInfoCache.getUserInfo(
                    baseUiConversation.mCore.targetId
                ) ?: continue
                if (friendInfo.new_party == enterRoomFailed.newParty && (friendInfo.real_uid == enterRoomFailed.realUid || friendInfo.real_uid.isNullOrEmpty())) {
                    ChatInfoCache.cacheUserInfo(
                        friendInfo.copy(new_party = ""),
                        baseUiConversation.mCore.targetId
                    )
                    val index = data.indexOf(baseUiConversation)
                    if (index >= 0) {
                        // Adapter positions include header rows, so the data index is shifted by
                        // headersCount.
                        notifyItemChanged(index + headersCount)
                    }
                    return
                }
            }
        }
    }

    override fun setDataCollection(collection: MutableList<BaseUiConversation>?) {
        val collect: MutableList<BaseUiConversation> = collection?:mutableListOf()
        try {
            // With no party row set, any stale one is removed; an empty list gets it as its only
            // item; otherwise it goes at min(size, 3), so a 2-item list gets it at the end and a
            // 10-item list at position 3.
            when {
                partyRecInfo == null -> collect.removeAll { it is PartyRecSingleConversation }
                collect.isEmpty() -> partyRecInfo?.let { partyRecInfo -> collect.add(partyRecInfo) }
                else -> {
                    collect.removeAll { it is PartyRecSingleConversation }
                    partyRecInfo?.let { partyRecInfo ->
                        collect.add(collect.size.coerceAtMost(insertIndex), partyRecInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure is only logged; the list is still sorted and set.
            androidx.core.app.k_2.x(e, StringBuilder("error "), "addPartyRecInfo")
        }
        // Sorting runs after the insert, so the party row's final place depends on its
        // conversation type; the sort is stable, so equal types keep the order set above, and a
        // missing type sorts first.
        sortCollection(collect)
        super.setDataCollection(collect)
    }

    private fun sortCollection(collection: MutableList<BaseUiConversation>) {
        synchronized(this@CustomConversationListAdapter) {
            // The sorted copy replaces the contents in place, so the same list instance goes to
            // the base adapter.
            collection.sortedWith { o1, o2 ->
                compareValues(o1.mCore?.conversationType?.value, o2.mCore?.conversationType?.value)
            }.let {
                collection.clear()
                collection.addAll(it)
            }
        }
    }
}
