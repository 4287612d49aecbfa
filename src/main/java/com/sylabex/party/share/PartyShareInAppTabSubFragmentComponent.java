/*
 * Declares no methods; the share fragment base only casts to it.
 */
package com.sylabex.party.share;

public interface PartyShareInAppTabSubFragmentComponent {
}
