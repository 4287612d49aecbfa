package com.sylabex.party.dialog;

/**
 * Empty interface with no callback methods declared.
 */
public interface DialogListener {
}
