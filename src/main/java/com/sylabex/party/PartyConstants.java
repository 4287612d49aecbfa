/*
 * Final class with no members; it defines no constants or methods.
 */
package com.sylabex.party;

public final class PartyConstants {
}
