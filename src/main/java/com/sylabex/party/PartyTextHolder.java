/*
 * Mutable holder for one text string, null by default.
 */
package com.sylabex.party;

public final class PartyTextHolder {
    public String text;
}
