package com.sylabex.party.dialog;

/**
 * Declares no members. HiltHoldAPartyDialogBase casts its generated component to this type during injection.
 */
public interface HoldAPartyBottomDialog_GeneratedInjector {
}
