/*
 * Declares an empty interface with no members to implement.
 */
package com.sylabex.party.actions;

public interface PartyEventMarker {
}
