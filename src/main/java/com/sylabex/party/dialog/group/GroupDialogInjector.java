/*
 * Empty interface that HiltGroupDialogBase casts its generated component to.
 */
package com.sylabex.party.dialog.group;

public interface GroupDialogInjector {
}
