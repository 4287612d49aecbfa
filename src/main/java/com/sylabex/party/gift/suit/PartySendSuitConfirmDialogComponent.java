/*
 * Empty interface; the confirm dialog base casts its Hilt component to this type on attach.
 */
package com.sylabex.party.gift.suit;

public interface PartySendSuitConfirmDialogComponent {
}
