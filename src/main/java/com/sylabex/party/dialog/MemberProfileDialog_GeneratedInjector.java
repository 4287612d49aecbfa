package com.sylabex.party.dialog;

/** A Hilt component marker: MemberProfileDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface MemberProfileDialog_GeneratedInjector {
}
