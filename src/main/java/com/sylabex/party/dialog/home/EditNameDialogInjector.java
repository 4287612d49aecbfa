/*
 * Empty type that EditNameDialogBase requires its generated component to implement.
 */
package com.sylabex.party.dialog.home;

public interface EditNameDialogInjector {
}
