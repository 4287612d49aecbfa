/*
 * Empty type that PurchaseDialogHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface PurchaseDialogComponent {
}
