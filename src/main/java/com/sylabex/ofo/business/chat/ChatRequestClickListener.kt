/*
 * Handles a tap on a chat request row by tracking an "enter" event and opening
 * OfoConversationActivity for that request's user. The row's ChatRequestBean supplies the target
 * id and conversation type, and the bean itself is also passed as an extra. The activity is
 * started through the fragment.
 */
package com.sylabex.ofo.business.chat

import analytics.Analytics as EventHelper
import android.content.Intent
import android.view.View
import app.context.AppHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import listener.ItemClickListener

class ChatRequestClickListener(val chatRequestListFragment: ChatRequestListFragment) : ItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions outside the adapter's current data are ignored, which guards against taps on
        // rows that have already been removed.
        if (position in 0 until adapter.data.size) {
            val item = adapter.data[position] as ChatRequestBean
            val event = EventHelper.newEvent("request_im", "source", "chat_list", "action", "enter")
            event.put("other_gened_id", item.gened_id)
            event.track()
            // The intent is built with the application context but started through the fragment,
            // which launches it from the host activity.
            val intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java)
            intent.putExtra("targetId", item.gened_id)
            // The enum name is lowercased, so a type named PRIVATE is sent as "private".
            intent.putExtra("ConversationType", item.conversationType.name.lowercase())
            intent.putExtra("chatRequestBean", item)
            chatRequestListFragment.startActivity(intent)
        }
    }
}
