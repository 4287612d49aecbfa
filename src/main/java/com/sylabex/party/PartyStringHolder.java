/*
 * Mutable holder of one string, null until a caller assigns it.
 */
package com.sylabex.party;

public final class PartyStringHolder {
    public String text;
}
