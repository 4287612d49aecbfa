package com.sylabex.party;

/**
 * Mutable box for a single boolean, which starts false.
 */
public final class FlagHolder {
    public boolean flag;

    public FlagHolder() {
    }

    /** The party home's sub-tab event: whether the follow tab is the one shown. */
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getEnabled() {
        return flag;
    }
}
