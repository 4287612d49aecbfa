/*
 * Collects the target ids of private chats and group-message senders in a range of a conversation
 * or message list, skips ids already recorded in the shared companion maps unless `delay` is true,
 * and passes the rest to `fetchUserInfoByTargetId` in a `GlobalScope` coroutine with a callback
 * built around the adapter. `privateChecked` and `groupChecked` live in the companion object, so
 * every loader instance shares them. `getUserInfoByTargetId` and `refreshGroupInfoTask` fill these
 * maps. `attachScrollListener` wires a kind-0 `ScrollTriggerListener`, which calls
 * `fetchConversationUserInfo` and then `refreshGroupInfo` with the visible range whenever
 * scrolling stops.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.family.FamilyApi
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.PartyModel
import com.sylabex.party.share.ShareChatConversationAdapter
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.model.UiMessage
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatUserInfoLoader {

    /** The family api, built on first use (FamilyApiProvider makes it). */
    val familyService: Lazy<FamilyApi> = lazy(FamilyApiProvider)

    /**
     * Passes this loader as the listener's host, so the listener calls back into this same
     * instance.
     */
    fun attachScrollListener(recyclerView: RecyclerView, adapter: ConversationListAdapter) {
        recyclerView.addOnScrollListener(ScrollTriggerListener(0, adapter, this))
    }

    fun fetchConversationUserInfo(
        adapter: ConversationListAdapter,
        startPos: Int,
        endPos: Int,
        delay: Boolean,
    ) {
        PartyModel.getInstance()
        // Only an inverted range returns early; an equal start and end gives an empty sublist and
        // nothing is launched.
        if (startPos > endPos) {
            return
        }
        // The end index is exclusive and is clamped to the list size: endPos 15 on 12 items gives
        // subList(startPos, 12).
        val list = adapter.data.subList(startPos, if (endPos <= adapter.data.size) endPos else adapter.data.size)
        val userList = ArrayList<BaseUiConversation>()
        for (uiConversation in list) {
            if (uiConversation.mCore.getConversationType() == Conversation.ConversationType.PRIVATE) {
                // With `delay` true the seen check is bypassed, so ids fetched before are
                // requested again.
                if (!privateChecked.containsKey(uiConversation.mCore.getTargetId()) || delay) {
                    userList.add(uiConversation)
                }
            }
        }
        val strList = ArrayList<String>(userList.size)
        for (uiConversation in userList) {
            strList.add(uiConversation.mCore.getTargetId())
        }
        // `GlobalScope` is not tied to any lifecycle, so the fetch keeps running after the screen
        // that started it is gone.
        if (!strList.isEmpty()) {
            GlobalScope.launch { fetchUserInfoByTargetId(strList, CheckOnlineStatusConversationCallback(adapter)) }
        }
    }

    fun fetchGroupMemberInfo(
        adapter: MessageListAdapter,
        startPos: Int,
        endPos: Int,
        delay: Boolean,
        groupId: String ,
    ) {
        PartyModel.getInstance()
        if (startPos > endPos) {
            return
        }
        val list = adapter.data.subList(startPos, if (endPos <= adapter.data.size) endPos else adapter.data.size)
        val userList = ArrayList<io.rong.imkit.model.UiMessage>()
        for (uiMessage in list) {
            if (uiMessage.getConversationType() === Conversation.ConversationType.GROUP) {
                val userInfo = uiMessage.getUserInfo();
                // The skip check reads `privateChecked`, the same map used for private
                // conversations, so a user already seen in a private chat is skipped here too.
                if(privateChecked.containsKey(userInfo?.userId) && !delay) {
                    continue;
                }
                if (userInfo != null && !userInfo.userId.isNullOrEmpty()) {
                    userList.add(uiMessage)
                }
            }
        }
        ////去重
        val userIDList = HashSet<String>();
        val finalUserList = ArrayList<io.rong.imkit.model.UiMessage>()
        for (uiMessage2 in userList) {
            val usr = uiMessage2.userInfo?.userId;
            usr?.let {
                if(!userIDList.contains(it)) {
                    userIDList.add(it);
                    finalUserList.add(uiMessage2)
                }
            }
        }
        val strList = ArrayList<String>()
        for (uiMessage in finalUserList) {
            uiMessage.userInfo?.userId?.let {
                strList.add(it)
            }
        }
        if (!strList.isEmpty()) {
            GlobalScope.launch { fetchUserInfoByTargetId(strList, FamilyUserInfoCallback(adapter, groupId)) }
        }
    }

    /**
     * Takes no range and no `delay`, so only private conversations whose target ids are not yet in
     * `privateChecked` are sent.
     */
    fun fetchPrivateUserInfo(
        adapter: ShareChatConversationAdapter,
        conversations: ArrayList<Conversation>,
    ) {
        val list: MutableList<Conversation> = ArrayList()
        for (i in conversations) {
            if (i.conversationType === Conversation.ConversationType.PRIVATE) {
                if (!privateChecked.containsKey(i.targetId)) {
                    list.add(i)
                }
            }
        }
        val strList2 = ArrayList<String>(list.size)
        for (uiConversation in list) {
            strList2.add(uiConversation.targetId)
        }
        if (strList2.isEmpty()) {
            return
        }
        GlobalScope.launch { fetchUserInfoByTargetId(strList2, CheckOnlineStatusShareCallback(adapter)) }
    }

    /**
     * Picks only the first group in the range that needs a refresh, one group per call: with
     * groups G1 (checked) and G2 (unchecked) visible, only G2 is chosen.
     */
    fun refreshGroupInfo(adapter: ConversationListAdapter, startPos: Int, endPos: Int, delay: Boolean) {
        if (startPos > endPos) {
            return
        }
        var gid: String? = null
        for (i in adapter.data.subList(startPos, if (endPos <= adapter.data.size) endPos else adapter.data.size)) {
            if (i.mCore.getConversationType() === Conversation.ConversationType.GROUP &&
                (!groupChecked.containsKey(i.mCore.getTargetId()) || delay)) {
                gid = i.mCore.getTargetId();
                break
            }
        }
        if (gid == null) {
            return
        } else {
            // Runs on the main dispatcher, so `groupChecked` is written on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                refreshGroupInfoTask(gid)
            }
        }
    }

    // Marks the ids as checked on the main thread, then runs the callback on the main thread.
    private fun getUserInfoByTargetId(targetIds: List<String>, onLoaded: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            for (targetId in targetIds) {
                privateChecked[targetId] = targetId
            }
            withContext(Dispatchers.Main) {
                onLoaded()
            }
        }
    }

    companion object {
        /**
         * Keys are target ids mapped to themselves and serve only as a membership set; the map
         * itself is not synchronized.
         */
        val privateChecked: LinkedHashMap<String?, Any> = LinkedHashMap<String?, Any>()
        val groupChecked: LinkedHashMap<String?, Any> = LinkedHashMap<String?, Any>()
        /** Profiles loaded by gened id (UserViewModel.getUserInfoByGenId puts them here). */
        val userInfoMap: HashMap<String, com.sylabex.ofo.business.login.entity.UserInfo> = HashMap()

    }

    /**
     * Records the group id, so later calls that pass `delay` false skip this group.
     */
    private suspend fun refreshGroupInfoTask(gid: String){
        groupChecked[gid] = gid
    }
}
