package com.sylabex.party.dialog;

/**
 * Abstract class with no members; subclasses inherit nothing from it.
 */
public abstract class DialogBase {
}
