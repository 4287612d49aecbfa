/*
 * Empty listener interface; it declares no methods for implementers.
 */
package com.sylabex.party.dialog;

public interface MicDialogActionListener {
}
