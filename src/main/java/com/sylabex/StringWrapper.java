/*
 * Immutable holder for one string, which may be null.
 */
package com.sylabex;

public final class StringWrapper {
    public final String value;

    public StringWrapper(String str) {
        this.value = str;
    }
}
