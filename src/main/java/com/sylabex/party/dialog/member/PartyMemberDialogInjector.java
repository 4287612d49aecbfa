/*
 * Empty type; PartyMemberDialogBase casts its generated component to it, else attach fails.
 */
package com.sylabex.party.dialog.member;

public interface PartyMemberDialogInjector {
}
