/*
 * Memberless interface; HiltPartyActivityFragmentBase casts its component to it during attach.
 */
package com.sylabex.party.activity;

public interface PartyActivityEntryPoint {
}
