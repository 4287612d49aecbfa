/*
 * Empty interface; ManagedMemberDialogBase casts its generated component to it.
 */
package com.sylabex.party.dialog.member;

public interface ManagedMemberInjector {
}
