/*
 * Empty type that PartyAdminMemberDialogBase casts the generated component to.
 */
package com.sylabex.party.dialog.member;

public interface PartyAdminMemberDialogInjector {
}
