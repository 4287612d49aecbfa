/*
 * Handles the dialog's clicks by an action code fixed at construction: codes 0 and 1 pass the
 * plain or VIP room id to e_2.I and show a toast, and any other code asks the shared view model to
 * toggle following.
 */
package com.sylabex.party.info

import android.view.View
import com.bumptech.glide.e_2
import com.sylabex.party.ranking.ToastUtils

class PartyInfoClickListener(
    private val dialog: PartyInfoBottomSheetDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                e_2.I(dialog.partySession.room.show_id)
                ToastUtils.showToast("Room id copied!", R.drawable.ic_check, 2)
            }
            1 -> {
                e_2.I(dialog.partySession.room.vipIdInfo.id)
                ToastUtils.showToast("Room id copied!", R.drawable.ic_check, 2)
            }
            else -> {
                if (!dialog.partySession.isSelfHost) {
                    dialog.showLoading()
                    // Requests the opposite of the room's current is_followed flag; the loading
                    // shown here is hidden by the dialog's observers.
                    dialog.viewModel.followParty(
                        dialog.partySession.room.id,
                        "party_info",
                        !dialog.partySession.room.is_followed
                    )
                }
            }
        }
    }
}
