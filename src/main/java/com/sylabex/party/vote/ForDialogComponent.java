/*
 * No members; PartyVoteForDialogBase casts its generated component to this type.
 */
package com.sylabex.party.vote;

public interface ForDialogComponent {
}
