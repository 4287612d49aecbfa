/*
 * Abstract class with no members; subclasses inherit no state or behavior.
 */
package com.sylabex.party;

public abstract class PartyBaseState {
}
