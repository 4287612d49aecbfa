package com.sylabex.party.dialog;

/**
 * Declares no members. HiltMemberProfileDialogBase casts its generated component to this type during injection.
 */
public interface MemberProfileDialog_GeneratedInjector {
}
