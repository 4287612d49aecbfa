/*
 * Declares no methods; the room search fragment base only casts to it.
 */
package com.sylabex.party.search;

public interface PartyHomeSearchRoomFragmentComponent {
}
