/*
 * Empty marker; HiltChatFragmentBase casts ChatListFragment's component to it when injecting.
 */
package com.sylabex.ofo.business.chat;

public interface ChatMarkerTwo {
}
