/*
 * Member-less type that PartyVoteStopDialogBase casts its generated Hilt component to.
 */
package com.sylabex.party.vote;

public interface StopDialogComponent {
}
