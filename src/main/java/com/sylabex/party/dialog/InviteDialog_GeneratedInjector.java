package com.sylabex.party.dialog;

/** A Hilt component marker: InviteDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface InviteDialog_GeneratedInjector {
}
