package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import com.tencent.mmkv.MMKV
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation

/**
 * The current user's pinned (top) conversations: their target ids in pinned order, saved as JSON
 * under the user id, and the conversations last loaded for them. Logout clears the copies held in
 * memory; the saved order stays for the next login of the same user.
 */
object PinnedConversations {
    val store: MMKV by lazy { MMKV.j(2, "pinned_conversations") }

    @JvmField
    var pinnedTargetIds: MutableList<String> = ArrayList()

    @JvmField
    var pinnedConversations: MutableList<Conversation> = ArrayList()

    // Runs after each save of the pinned list (the chat list's header shows them again); logout drops it.
    @JvmField
    var pendingCallback: (() -> Unit)? = null

    @JvmStatic
    fun toTargetIds(conversations: List<Conversation>): MutableList<String> =
        conversations.mapTo(ArrayList()) { it.targetId }

    @JvmStatic
    fun orderOf(conversations: List<Conversation>): MutableList<String> = toTargetIds(conversations)

    @JvmStatic
    fun savePinned(targetIds: List<String>, conversations: List<Conversation>) {
        pinnedTargetIds = targetIds.toMutableList()
        pinnedConversations = conversations.toMutableList()
        store.putString(LoginModel.currentUser.user_id, JsonUtils.toJson2(pinnedTargetIds))
        pendingCallback?.invoke()
    }

    @JvmStatic
    fun saveOrder(targetIds: List<String>, conversations: List<Conversation>) = savePinned(targetIds, conversations)

    // Pins the conversation at the front when its target is not pinned yet; otherwise unpins it.
    @JvmStatic
    fun toggleTop(conversation: Conversation) {
        val ids = pinnedTargetIds.toMutableList()
        val list = pinnedConversations.filterTo(ArrayList()) { it.targetId != conversation.targetId }
        if (!ids.remove(conversation.targetId)) {
            ids.add(0, conversation.targetId)
            list.add(0, conversation)
        }
        savePinned(ids, list)
    }

    // A pinned chat (isTop, or pinned here when isTop is unknown) is unpinned on the IM side and
    // here before onDone runs.
    @JvmStatic
    fun hideConversation(type: Conversation.ConversationType, targetId: String, isTop: Boolean?, onDone: () -> Unit) {
        if (isTop == true || pinnedTargetIds.contains(targetId)) {
            IMCenter.getInstance().setConversationToTop(type, targetId, false, false, null)
            savePinned(pinnedTargetIds.filter { it != targetId }, pinnedConversations.filter { it.targetId != targetId })
        }
        onDone()
    }

    @JvmStatic
    fun fetchConversation(type: Conversation.ConversationType, targetId: String, isTop: Boolean?, onDone: () -> Unit) =
        hideConversation(type, targetId, isTop, onDone)
}
