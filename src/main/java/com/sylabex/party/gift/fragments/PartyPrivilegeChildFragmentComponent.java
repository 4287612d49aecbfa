/*
 * Empty interface; the privilege fragment base casts its Hilt component to this type on attach.
 */
package com.sylabex.party.gift.fragments;

public interface PartyPrivilegeChildFragmentComponent {
}
