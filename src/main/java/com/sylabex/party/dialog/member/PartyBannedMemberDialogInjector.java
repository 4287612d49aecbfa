/*
 * Empty interface targeted by PartyBannedMemberDialogBase's cast of its generated component.
 */
package com.sylabex.party.dialog.member;

public interface PartyBannedMemberDialogInjector {
}
