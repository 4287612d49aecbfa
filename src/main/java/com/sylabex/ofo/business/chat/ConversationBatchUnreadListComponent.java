package com.sylabex.ofo.business.chat;

/**
 * Hilt entry point of the activity; it declares no members, the activity's injection step only
 * casts the component to it.
 */
public interface ConversationBatchUnreadListComponent {
}
