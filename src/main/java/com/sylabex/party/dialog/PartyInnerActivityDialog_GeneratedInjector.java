package com.sylabex.party.dialog;

/**
 * Declares no members. HiltPartyInnerActivityDialogBase casts its generated component to this type during injection.
 */
public interface PartyInnerActivityDialog_GeneratedInjector {
}
