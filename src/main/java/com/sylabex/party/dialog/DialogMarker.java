/*
 * Declares an empty interface with no methods, so it serves only as a type.
 */
package com.sylabex.party.dialog;

public interface DialogMarker {
}
