package com.sylabex.party;

/**
 * Mutable box for a single boolean, which starts false.
 */
public final class FlagHolder {
    public boolean flag;
}
