package com.sylabex.party;

/**
 * Asks the party home list whose tab title equals text to scroll back to the top and reload.
 */
public final class PartyHomeTabRefreshEvent {
    public final String text;

    public PartyHomeTabRefreshEvent(String text) {
        this.text = text;
    }
}
