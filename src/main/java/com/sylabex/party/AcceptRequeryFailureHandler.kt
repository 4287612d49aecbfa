/*
 * Recovers when the party-list re-query fails during invite acceptance. The invite room already
 * held is opened if it is unlocked; otherwise the error message is shown as a toast.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils

internal class AcceptRequeryFailureHandler(
    private val inviteRoom: PartyRoom,
    private val fragment: PartyHomeFragment,
) : (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        Log.d("NewUserInviteDbg", "accept requery failed: ${err.message}")
        if (!inviteRoom.is_locked) {
            fragment.openRoomFromRecommend(inviteRoom)
        } else {
            // A null message shows no toast at all.
            err.message?.let { ToastUtils.showToast(it, 0, 3) }
        }
    }
}
