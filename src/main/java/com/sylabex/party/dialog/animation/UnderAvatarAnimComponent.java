package com.sylabex.party.dialog.animation;

/**
 * Empty interface; UnderAvatarAnimDialogBase casts its component to it.
 */
public interface UnderAvatarAnimComponent {
}
