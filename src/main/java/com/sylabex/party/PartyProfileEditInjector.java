package com.sylabex.party;

/** A Hilt component marker: ActivityInjector casts PartyProfileEditActivity's component to it on create (ActivityComponentImpl implements it). */
public interface PartyProfileEditInjector {
}
