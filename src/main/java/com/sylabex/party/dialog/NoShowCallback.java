package com.sylabex.party.dialog;

/**
 * Single-method callback that takes one boolean; NoShowEmojiListener implements it.
 */
public interface NoShowCallback {
    void onChecked(boolean checked);
}
