package com.sylabex.party.dialog;

/**
 * Declares no members. HiltInviteDialogBase casts its generated component to this type during injection.
 */
public interface InviteDialog_GeneratedInjector {
}
