/*
 * Empty type that CongratulationDialogHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface CongratulationDialogComponent {
}
