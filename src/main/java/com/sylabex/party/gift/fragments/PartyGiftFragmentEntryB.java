/*
 * Declares an empty public interface, with nothing for implementers to provide.
 */
package com.sylabex.party.gift.fragments;

public interface PartyGiftFragmentEntryB {
}
