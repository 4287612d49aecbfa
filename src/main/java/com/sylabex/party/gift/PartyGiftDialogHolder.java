/*
 * Holds a reference to one PartyGiftDialog, set once at construction.
 */
package com.sylabex.party.gift;

public final class PartyGiftDialogHolder {
    public final PartyGiftDialog dialog;

    public PartyGiftDialogHolder(PartyGiftDialog dialog) {
        this.dialog = dialog;
    }
}
