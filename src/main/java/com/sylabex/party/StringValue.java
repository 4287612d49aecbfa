/*
 * Immutable wrapper for one String fixed by the constructor, which may be null.
 */
package com.sylabex.party;

public final class StringValue {
    public final String text;

    public StringValue(String text) {
        this.text = text;
    }
}
