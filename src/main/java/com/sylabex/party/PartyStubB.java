package com.sylabex.party;

/** Asks an open emoji animation panel to close. */
public final class PartyStubB {
}
