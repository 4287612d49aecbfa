package com.sylabex.party;

/** A Hilt component marker: ActivityInjector casts PartyBlockListActivity's component to it on create (ActivityComponentImpl implements it). */
public interface PartyBlockListInjector {
}
