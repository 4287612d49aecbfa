/*
 * Wraps a ConfessedDialog as a no-argument function that dismisses it when invoked.
 */
package com.sylabex.party.couple

class DismissConfessedDialog internal constructor(dismissAction: ConfessedDialog) : Function0<Unit> {

    private val dialog: ConfessedDialog = dismissAction

    override fun invoke() {
        dialog.dismiss()
    }
}
