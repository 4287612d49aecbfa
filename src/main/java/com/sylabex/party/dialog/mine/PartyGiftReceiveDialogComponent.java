/*
 * Declares an empty interface in the dialog package; it has no members.
 */
package com.sylabex.party.dialog.mine;

public interface PartyGiftReceiveDialogComponent {}
