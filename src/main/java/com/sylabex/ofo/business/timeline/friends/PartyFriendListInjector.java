/*
 * Empty type that the party friend-list fragment's Hilt component is cast to on attach.
 */
package com.sylabex.ofo.business.timeline.friends;

public interface PartyFriendListInjector {
}
