package com.sylabex.party.dialog;

/**
 * Declares no members. HiltViewBindingDialog casts its generated component to this type during injection.
 */
public interface FollowIntoRoomDialog_GeneratedInjector {
}
