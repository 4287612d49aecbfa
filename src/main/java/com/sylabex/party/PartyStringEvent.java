/*
 * Immutable event carrying one string, set once by the constructor.
 */
package com.sylabex.party;

public final class PartyStringEvent {
    public final String value;

    public PartyStringEvent(String str) {
        this.value = str;
    }
}
