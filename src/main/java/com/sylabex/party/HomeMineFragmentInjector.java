package com.sylabex.party;

/** A Hilt component marker: HomeMineFragmentBase casts HomeMineFragment's component to it on attach (ActivityComponentImpl implements it). */
public interface HomeMineFragmentInjector {
}
