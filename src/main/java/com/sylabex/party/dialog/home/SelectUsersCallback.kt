/*
 * Callback taking a String that ignores its argument completely.
 */
package com.sylabex.party.dialog.home

internal object SelectUsersCallback : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally does nothing.
    }
}
