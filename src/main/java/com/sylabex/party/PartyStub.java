/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package com.sylabex.party;

public final class PartyStub {
}
