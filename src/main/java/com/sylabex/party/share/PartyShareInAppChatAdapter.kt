package com.sylabex.party.share

/** The name the chat tab and its invite handlers give the conversation list adapter. */
typealias PartyShareInAppChatAdapter = ShareChatConversationAdapter
