/*
 * Empty interface; the member fragment base casts its component to it.
 */
package com.sylabex.party.info;

public interface PartyMemberFragmentComponent {
}
