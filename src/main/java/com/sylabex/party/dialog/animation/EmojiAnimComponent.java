package com.sylabex.party.dialog.animation;

/**
 * Empty interface; EmojiAnimDialogBase casts its component to it.
 */
public interface EmojiAnimComponent {
}
