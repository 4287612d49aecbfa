/*
 * Mutable holder of one int, zero until a caller assigns it.
 */
package com.sylabex.party;

public final class PartyIntHolder {
    public int value;
}
