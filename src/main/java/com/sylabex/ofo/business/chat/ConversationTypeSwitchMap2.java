/*
 * Builds, once when the class loads, an int table indexed by ConversationType ordinal. PRIVATE
 * maps to 1, GROUP to 2, and every other type keeps the default 0, so a switch over the table
 * falls to its default branch for those types.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imlib.model.Conversation;

// Maps ConversationType ordinals to switch case indices.
public abstract class ConversationTypeSwitchMap2 {
    public static final int[] $SwitchMap$io$rong$imlib$model$Conversation$ConversationType;

    static {
        // The table is sized from the enum present at runtime, so every ordinal of that enum is a
        // valid index.
        int[] ordinals = new int[Conversation.ConversationType.values().length];
        // Catching NoSuchFieldError lets the table still build if the linked library lacks this
        // constant, and that slot then stays 0.
        try {
            ordinals[Conversation.ConversationType.PRIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Conversation.ConversationType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$io$rong$imlib$model$Conversation$ConversationType = ordinals;
    }
}
