package com.sylabex.party.dialog;

/**
 * Declares no members. AllGiftsDialogBase casts its generated component to this type during injection.
 */
public interface AllGiftsDialog_GeneratedInjector {
}
