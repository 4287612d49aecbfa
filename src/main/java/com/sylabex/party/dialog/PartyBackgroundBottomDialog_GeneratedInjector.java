package com.sylabex.party.dialog;

/**
 * Declares no members. HiltPartyBackgroundDialogBase casts its generated component to this type during injection.
 */
public interface PartyBackgroundBottomDialog_GeneratedInjector {
}
