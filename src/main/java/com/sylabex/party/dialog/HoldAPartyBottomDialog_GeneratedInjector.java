package com.sylabex.party.dialog;

/** A Hilt component marker: HoldAPartyBottomDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface HoldAPartyBottomDialog_GeneratedInjector {
}
