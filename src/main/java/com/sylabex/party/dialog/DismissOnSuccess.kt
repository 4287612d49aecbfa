/*
 * Callback that dismisses the dialog, whatever result it receives.
 */
package com.sylabex.party.dialog

internal class DismissOnSuccess(private val dialog: PartyFollowUsersDialog) : (Any) -> Unit {
    override fun invoke(result: Any) {
        dialog.dismiss()
    }
}
