/*
 * Empty interface: implementers gain a type but no methods to supply.
 */
package com.sylabex.party.dialog;

public interface MicDialogItemListener {
}
