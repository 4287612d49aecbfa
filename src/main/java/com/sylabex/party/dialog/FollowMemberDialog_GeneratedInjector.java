package com.sylabex.party.dialog;

/** A Hilt component marker: FollowMemberDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface FollowMemberDialog_GeneratedInjector {
}
