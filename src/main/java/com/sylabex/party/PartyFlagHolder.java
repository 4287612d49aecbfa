/*
 * Mutable holder of one boolean flag, false until a caller sets it.
 */
package com.sylabex.party;

public final class PartyFlagHolder {
    public boolean flag;
}
