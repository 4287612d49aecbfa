/*
 * Abstract base with no members, extended by the ADD and EMPTY singleton actions.
 */
package com.sylabex.party;

public abstract class PartyAction {
}
