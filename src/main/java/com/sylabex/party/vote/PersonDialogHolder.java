/*
 * Holds a single PartyVoteByPersonDialog reference, fixed at construction.
 */
package com.sylabex.party.vote;

public final class PersonDialogHolder {
   public final PartyVoteByPersonDialog dialog;

   public PersonDialogHolder(PartyVoteByPersonDialog dialog) {
      this.dialog = dialog;
   }
}
