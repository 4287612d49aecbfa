/*
 * Empty interface HiltMatchingBaseFragment casts its component to on attach.
 */
package com.sylabex.party.matching;

public interface MatchingFragmentComponent {}
