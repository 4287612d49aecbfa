/*
 * Empty type that PurchaseSuccessDialogHiltBase casts its generatedComponent() result to on
 * attach.
 */
package com.sylabex.party.likebox;

public interface PurchaseSuccessDialogComponent {
}
