/*
 * Declares a final class with no fields or methods, so it can serve only as a type.
 */
package com.sylabex.party.entity;

public final class PartyEmptyMarker {
}
