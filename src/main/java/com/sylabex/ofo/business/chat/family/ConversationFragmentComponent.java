/*
 * Empty type that ConversationFragmentBase casts its generated component to on attach.
 */
package com.sylabex.ofo.business.chat.family;

public interface ConversationFragmentComponent {
}
