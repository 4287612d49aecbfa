/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.sylabex.party.dialog;

public interface PartyRoomLevelDetailDialogComponent {}
