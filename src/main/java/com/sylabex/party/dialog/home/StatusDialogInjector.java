/*
 * Empty interface the generated component must implement for StatusDialogBase's cast.
 */
package com.sylabex.party.dialog.home;

public interface StatusDialogInjector {
}
