/*
 * Handles clicks in the user's more-actions dialog, with one listener per button chosen by
 * actionType. Value 1 toggles blocking: it logs a click event, then either unblocks at once or
 * logs a confirm event and opens a cancelable confirmation dialog. Value 0 closes the dialog, and
 * any other value opens the report route for the user's real uid.
 */
package com.sylabex.party.actions

import android.view.View
import androidx.work.n_2
import appkit.AppRouter
import com.sylabex.ofo.business.chat.ChatActionCallback
import dialogs.showCancelableDialog

class PartyUserMoreClickListener(val dialog: PartyUserMoreActionDialog, val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType) {
            1 -> {
                // A null userInfo or is_blocked counts as not blocked, which leads to the
                // confirmation path.
                val isBlock = dialog.userInfo?.is_blocked == true
                val clickEvent = n_2.f()
                clickEvent.setPage("homepage")
                clickEvent.setElement(if (isBlock) "unblock" else "block")
                clickEvent.setSource("party")
                clickEvent.send()
                if (isBlock) {
                    // Falls back to an empty uid when userInfo is null.
                    dialog.viewModel.unblock(dialog.userInfo?.virtual_uid ?: "")
                } else {
                    // Context is null once the fragment is detached; the check keeps
                    // requireContext below from throwing.
                    if (dialog.context != null) {
                        val confirmEvent = n_2.m()
                        confirmEvent.setPage("homepage")
                        confirmEvent.setElement("block_confirm")
                        confirmEvent.setSource("party")
                        confirmEvent.send()
                        val tip1 = dialog.getString(R.string.block_tip1, dialog.userInfo?.nicknameVirtualShow)
                        // The body text depends on gender: "girl" selects the party variant, and
                        // every other value, including null, selects the default.
                        val block_content = dialog.getString(if (dialog.userInfo?.gender == "girl") R.string.party_block_content else R.string.block_content)
                        val sure = dialog.getString(R.string.others_block_sure)
                        val cancel = dialog.getString(R.string.cancel)
                        // ask for confirmation before blocking
                        dialog.requireContext().run {
                            showCancelableDialog(
                                tip1,
                                block_content,
                                cancel,
                                sure,
                                false,
                                ChatActionCallback(dialog, 5)
                            )
                        }
                    }
                }
            }
            0 -> cancel()
            else -> {
                // Reached for every actionType other than 0 and 1.
                AppRouter.build("/report")
                    .u("userId", dialog.userInfo?.real_uid)
                    .u("reportType", "virtual_homepage")
                    .A(null)
            }
        }
    }

    private fun cancel() {
        // Dismissing with state loss allowed avoids an IllegalStateException if the host has
        // already saved its state.
        dialog.dismissAllowingStateLoss()
    }
}
