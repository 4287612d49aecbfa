/*
 * Empty interface; the conversation list fragment casts its component to it.
 */
package com.sylabex.party.im;

public interface ConversationListFragmentInjector {
}
