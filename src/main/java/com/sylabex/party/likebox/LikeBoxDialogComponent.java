/*
 * Empty type that LikeBoxDialogHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface LikeBoxDialogComponent {
}
