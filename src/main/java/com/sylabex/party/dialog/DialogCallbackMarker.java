package com.sylabex.party.dialog;

/**
 * Empty interface declaring no methods or constants.
 */
public interface DialogCallbackMarker {
}
