package com.sylabex.party.dialog;

/**
 * Empty marker interface with no methods or constants.
 */
public interface DialogComponentMarker {
}
