package com.sylabex.party.dialog;

/**
 * Declares no members. HiltInviteFollowIntoMemberDialogBase casts its generated component to this type during injection.
 */
public interface InviteFollowIntoMemberDialog_GeneratedInjector {
}
