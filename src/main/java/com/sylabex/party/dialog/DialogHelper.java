package com.sylabex.party.dialog;

/**
 * Final class with no members, so it cannot be subclassed.
 */
public final class DialogHelper {
}
