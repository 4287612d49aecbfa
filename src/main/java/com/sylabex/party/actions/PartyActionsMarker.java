/*
 * Memberless interface; implementing it requires no methods at all.
 */
package com.sylabex.party.actions;

public interface PartyActionsMarker {
}
