package com.sylabex.party.dialog.animation;

/**
 * Empty interface; EmojiAnimFragmentBase casts its component to it.
 */
public interface EmojiAnimComponentMarker {
}
