/*
 * Empty interface with no members, declared in the input package.
 */
package com.sylabex.party.input;

public interface PartyInputComponent {
}
