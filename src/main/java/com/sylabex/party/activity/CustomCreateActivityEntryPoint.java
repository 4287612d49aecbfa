/*
 * Memberless interface; HiltCustomCreateFragmentBase casts its component to it during attach.
 */
package com.sylabex.party.activity;

public interface CustomCreateActivityEntryPoint {
}
