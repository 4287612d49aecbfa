/*
 * Final class with no members; it carries meaning only by its type.
 */
package com.sylabex.party;

public final class PartyNoopMarker {
}
