/*
 * Replaces the conversation list's sort with one ordering conversations by sentTime, newest first,
 * and writes the sorted copy back into the same list object.
 */
package com.sylabex.ofo.business.chat.viewmodels

import android.app.Application
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

class NewestFirstConversationListViewModel(application: Application) :
    ConversationListViewModel(application) {
    override fun sort() {
        val list = mutableListOf<BaseUiConversation>()
        list.addAll(super.mUiConversationList)
        // newest conversations first
        list.sortWith(Comparator<BaseUiConversation> { o1, o2 ->
            when {
                // Equal sentTime values return 0, so the stable sort keeps their earlier order;
                // times 5 and 9 come out as 9, then 5.
                o1.mCore.sentTime > o2.mCore.sentTime -> -1
                o1.mCore.sentTime < o2.mCore.sentTime -> 1
                else -> 0
            }
        })

        mUiConversationList.clear()
        mUiConversationList.addAll(list)
    }
}
