package com.sylabex.ofo.business

import android.os.Bundle
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class OpenGroupConversation(val activity: MainActivity) : (String?) -> Unit {

    override fun invoke(it: String?) {
        // Opens the group conversation for the given id. A null id is passed to RouteUtils as is.
        RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.GROUP, it, Bundle.EMPTY)
    }
}
