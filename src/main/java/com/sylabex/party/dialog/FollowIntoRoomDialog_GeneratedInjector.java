package com.sylabex.party.dialog;

/** A Hilt component marker: FollowIntoRoomDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface FollowIntoRoomDialog_GeneratedInjector {
}
