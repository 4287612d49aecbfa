/*
 * Empty interface that HiltPartyMatchSearchPreferenceDialog casts its component to on attach.
 */
package com.sylabex.party.matching;

public interface SearchPreferenceDialogComponent {}
