/*
 * Declares no members; PartyVoteByOptionDialogBase casts its generated Hilt component to this
 * type.
 */
package com.sylabex.party.vote;

public interface ByOptionDialogComponent {
}
