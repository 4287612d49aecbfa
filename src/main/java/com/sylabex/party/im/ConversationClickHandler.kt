package com.sylabex.party.im

import android.os.Bundle
import app.context.AppHelper
import com.sylabex.ofo.business.chat.OfoConversationActivity
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * 聊天列表点击事件
 */
class ConversationClickHandler(val headerView: PartyConversationListHeaderView) : (String, Int) -> Unit {
    override fun invoke(targetId: String, position: Int) {
        OfoConversationActivity.pendingSource = "im_icon"
        RouteUtils.routeToConversationActivity(
            AppHelper.getApplication(),
            Conversation.ConversationType.PRIVATE,
            targetId,
            Bundle.EMPTY
        )
        if (position >= 0 && position < headerView.micImAdapter.j.size) {
            (headerView.micImAdapter.j[position] as MicUserConversationInfo).unReadCount = 0
            headerView.micImAdapter.notifyItemChanged(position)
        }
    }
}
