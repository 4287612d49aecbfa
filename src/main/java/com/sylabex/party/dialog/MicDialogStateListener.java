/*
 * Interface body is empty, so it only marks implementers by type.
 */
package com.sylabex.party.dialog;

public interface MicDialogStateListener {
}
