package com.sylabex.party.dialog;

/** A Hilt component marker: PartyInnerActivityDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface PartyInnerActivityDialog_GeneratedInjector {
}
