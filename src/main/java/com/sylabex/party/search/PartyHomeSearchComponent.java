/*
 * Declares no methods; it exists only as a type.
 */
package com.sylabex.party.search;

public interface PartyHomeSearchComponent {
}
