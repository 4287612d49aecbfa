/*
 * UserTagAdapter subclass that only forwards its PersonalTagDialog to the parent constructor.
 */
package com.sylabex.party;

public final class PartyTagDialogHelper extends UserTagAdapter {
    public PartyTagDialogHelper(PersonalTagDialog personalTagDialog) {
        super(personalTagDialog);
    }
}
