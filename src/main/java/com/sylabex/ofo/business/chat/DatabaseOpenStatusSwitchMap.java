/*
 * Builds, once at class load, an int table indexed by DatabaseOpenStatus ordinal. Only
 * DATABASE_OPEN_ERROR maps to 1, and every other status stays 0.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imlib.RongIMClient;

// Maps DatabaseOpenStatus ordinals to switch case indices.
public abstract class DatabaseOpenStatusSwitchMap {
    public static final int[] $SwitchMap$io$rong$imlib$RongIMClient$DatabaseOpenStatus;

    static {
        int[] ordinals = new int[RongIMClient.DatabaseOpenStatus.values().length];
        // If the runtime enum lacks this constant, the NoSuchFieldError is swallowed and every
        // entry stays 0.
        try {
            ordinals[RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$io$rong$imlib$RongIMClient$DatabaseOpenStatus = ordinals;
    }
}
