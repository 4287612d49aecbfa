package com.sylabex.party;

/**
 * Declares no members. ActivityInjector casts its generated component to this type during injection.
 */
public interface PartyProfileEditInjector {
}
