/*
 * Empty interface HiltPartyMatchingDialog casts its component to on attach.
 */
package com.sylabex.party.matching;

public interface MatchingDialogComponent {}
