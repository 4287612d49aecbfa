/*
 * No members; PartyVoteChooseCandidatesBase casts its generated component to this.
 */
package com.sylabex.party.vote;

public interface ChooseCandidatesComponent {
}
