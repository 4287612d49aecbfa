/*
 * Restores a saved conversation order on each conversation fetch and publishes the list to the
 * user model's conversationList. The order comes from PinnedConversations.pinnedTargetIds if that
 * is non-empty; otherwise it comes from a JSON list stored under the current user's id, which is
 * then cached back into pinnedTargetIds. Matching conversations are placed first in that order,
 * and any others follow. The resulting order is always saved back through savePinned before the
 * optional special-conversation filter runs. Fetch errors are ignored, and nothing is posted once
 * the model is cleared.
 */
package com.sylabex.party.viewmodels

import app.context.AppHelper
import com.sylabex.ofo.business.chat.ConversationFilter as ChatUtils
import com.sylabex.ofo.business.chat.PinnedConversations
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationListCallback(val userModel: PartyUserModel) :
    RongIMClient.ResultCallback<List<Conversation>>() {
    override fun onSuccess(conversations: List<Conversation>) {
        if (!userModel.isCleared) {
            var result = conversations
            val pinnedTargetIds = PinnedConversations.pinnedTargetIds
            // The stored snapshot is only read when the in-memory list is empty. An empty or
            // missing snapshot yields null, so the received order is kept as is.
            val localIds: List<String>? = if (pinnedTargetIds.isNotEmpty()) {
                PinnedConversations.pinnedTargetIds
            } else {
                val localSnap = PinnedConversations.store
                    .getString(LoginModel.currentUser.user_id, "")
                if (localSnap.isNullOrEmpty()) {
                    null
                } else {
                    JsonUtils.parseList(String::class.java, localSnap)
                        .also { ids -> PinnedConversations.pinnedTargetIds = ids.toMutableList() }
                }
            }

            if (localIds != null && localIds.isNotEmpty()) {
                // Keyed by targetId, so if a target appears twice only the later conversation is
                // kept. For example, with conversations A, B, C and saved ids [C, X, A], the
                // result is C then A, and X is skipped because it is absent.
                val tempMap = HashMap<String, Conversation>()
                result.forEach {
                    tempMap[it.targetId] = it
                }
                val newList = mutableListOf<Conversation>()
                result = newList
                for (targetId in localIds) {
                    if (tempMap.containsKey(targetId)) {
                        tempMap[targetId]?.let { newList.add(it) }
                        // Removing the entry means a repeated id in the saved list adds nothing a
                        // second time.
                        tempMap.remove(targetId)
                    }
                }
                // Leftovers such as B above are appended in HashMap iteration order, not in their
                // received order.
                if (!tempMap.isEmpty()) {
                    tempMap.forEach {
                        newList.add(it.value)
                    }
                }
                val newIds = PinnedConversations.toTargetIds(result)
                PinnedConversations.savePinned(newIds, result)
            } else {
                val targetIds = PinnedConversations.toTargetIds(result)
                PinnedConversations.savePinned(targetIds, result)
            }

            // Filtering happens after saving, so the saved order still includes the conversations
            // that are hidden here.
            if (AppHelper.shouldFilterTopConversations()) {
                result = result.filter { item ->
                    ChatUtils.isSpecialConversation(item)
                }
            }
            userModel.conversationList.value = result
        }
    }

    override fun onError(e: RongIMClient.ErrorCode) {}
}
