package com.sylabex.compat;

import kotlin.jvm.functions.Function0;

/**
 * Each item gives a type, a no-argument click action and a label.
 */
public abstract class ItemSpec {
    public abstract int getItemType();

    public abstract Function0 getClickAction();

    public abstract String getLabel();

    /**
     * Whether the queued dialog is one of the party room's own (its class is in the room's
     * package); the room drops those from the queue when the user leaves it.
     */
    public boolean isPartyDialog() {
        return false;
    }
}
