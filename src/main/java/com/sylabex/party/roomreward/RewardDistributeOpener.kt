/*
 * Opens the reward distribution screen for a fetched DistributeInfo, passing it with the admin
 * limit and room id, then closes the reward dialog.
 */
package com.sylabex.party.roomreward

import android.content.Intent
import kotlin.jvm.internal.Ref
import tracker.ActivityTracker

internal class RewardDistributeOpener(
    private val dialog: RoomRewardDialog,
    private val adminNum: Ref.IntRef
) : (DistributeInfo) -> Unit {
    override fun invoke(it: DistributeInfo) {
        val ctx = ActivityTracker.currentContext() ?: dialog.requireActivity()
        val intent = Intent(ctx, DistributeRoomRewardActivity::class.java)
            .putExtra("DistributeInfo", it)
            .putExtra("AdminLimit", adminNum.element)
            .putExtra("PartyId", dialog.session!!.room.id)
        ctx.startActivity(intent)
        dialog.dismiss()
    }
}
