/*
 * Empty interface; the text input dialog base casts its component to it.
 */
package com.sylabex.party.input;

public interface TextInputDialogComponent {
}
