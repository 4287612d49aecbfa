package com.sylabex.party.dialog;

/**
 * Declares no members. HiltFollowMemberDialogBase casts its generated component to this type during injection.
 */
public interface FollowMemberDialog_GeneratedInjector {
}
