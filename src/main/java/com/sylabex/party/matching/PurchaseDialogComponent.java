/*
 * Empty interface HiltPartyMatchPurchaseDialog casts its component to on attach.
 */
package com.sylabex.party.matching;

public interface PurchaseDialogComponent {}
