package com.sylabex.party;

/**
 * Empty class with no fields or behavior; it has no fields or methods, so it carries no state.
 */
public final class PartyPlaceholder {
}
