package com.sylabex.party;

/** A Hilt component marker: ActivityInjector casts PartyAdminPermissionActivity's component to it on create (ActivityComponentImpl implements it). */
public interface PartyAdminPermissionInjector {
}
