package com.sylabex.party.dialog;

/** A Hilt component marker: InviteFollowIntoMemberDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface InviteFollowIntoMemberDialog_GeneratedInjector {
}
