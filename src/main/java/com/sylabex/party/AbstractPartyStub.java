/*
 * Empty abstract class with no members, so it holds no state or behavior.
 */
package com.sylabex.party;

public abstract class AbstractPartyStub {
}
