package com.sylabex.party.dialog;

/** A Hilt component marker: PartyMicSettingDialog's Hilt base casts its component to it on attach (ActivityComponentImpl implements it). */
public interface PartyMicSettingDialog_GeneratedInjector {
}
