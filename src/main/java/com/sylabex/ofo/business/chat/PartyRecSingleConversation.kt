/*
 * Pairs a RongCloud IM kit single conversation with a party recommendation record for the
 * conversation list.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.party.entity.PartyRecListInfo
import dagger.hilt.android.internal.managers.j_2
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imlib.model.Conversation

/**
 * The context and conversation go unchanged to the SingleConversation constructor, and this class
 * only stores partyRecInfo.
 */
class PartyRecSingleConversation(val partyRecInfo: PartyRecListInfo, context: j_2,conversation: Conversation):SingleConversation(context,conversation)
