/*
 * Empty interface; AvatarDialogBase casts its generated component to this type.
 */
package com.sylabex.party.dialog.home;

public interface AvatarDialogInjector {
}
