package com.sylabex.party.dialog;

/** A Hilt component marker: PartyBackgroundBottomDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface PartyBackgroundBottomDialog_GeneratedInjector {
}
