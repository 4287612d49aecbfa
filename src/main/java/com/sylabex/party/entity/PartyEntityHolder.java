/*
 * Holds one shared, eagerly created instance of this otherwise empty class.
 */
package com.sylabex.party.entity;

public final class PartyEntityHolder {
    public static final PartyEntityHolder instance = new PartyEntityHolder();
}
