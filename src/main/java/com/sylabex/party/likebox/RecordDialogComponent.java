/*
 * Empty type that RecordDialogHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface RecordDialogComponent {
}
