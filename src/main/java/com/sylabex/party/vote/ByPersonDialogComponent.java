/*
 * Empty type that PartyVoteByPersonDialogBase casts its generated Hilt component to.
 */
package com.sylabex.party.vote;

public interface ByPersonDialogComponent {
}
