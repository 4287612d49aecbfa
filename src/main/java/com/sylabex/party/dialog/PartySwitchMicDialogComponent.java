/*
 * Empty interface; the attach step casts the Hilt component to this type.
 */
package com.sylabex.party.dialog;

public interface PartySwitchMicDialogComponent {}
