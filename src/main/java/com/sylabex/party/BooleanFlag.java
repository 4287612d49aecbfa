/*
 * Mutable holder for a single public boolean that callers read and write directly.
 */
package com.sylabex.party;

public final class BooleanFlag {

    public boolean flag;
}
