/*
 * Single public mutable String slot, null until a caller sets it.
 */
package com.sylabex.party;

public final class StringHolder {
    
    public String text;
}
