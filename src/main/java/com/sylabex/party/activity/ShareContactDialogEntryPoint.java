/*
 * Memberless interface; the share-contact dialog base casts its component to it on attach.
 */
package com.sylabex.party.activity;

public interface ShareContactDialogEntryPoint {
}
