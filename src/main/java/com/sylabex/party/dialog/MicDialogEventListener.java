/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.sylabex.party.dialog;

public interface MicDialogEventListener {
}
