/*
 * Marks the current room as in a group, notifies listeners and the event bus, then opens the
 * member group-tasks Flutter dialog.
 */
package com.sylabex.party.message.handler

import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.party.PartyEventMarker
import com.sylabex.party.PartyModel
import eventbus.EventDispatcher
import tracker.ActivityTracker

object OpenMemberGroupTasks : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // in_group改为true
        PartyModel.getInstance().currentSession?.room?.in_group = true
        PartyModel.getInstance().currentSession?.listeners?.forEach {
            it.onStateChanged(true)
        }
        EventDispatcher.getDefault().post(PartyEventMarker())
        val activity = ActivityTracker.getTopActivity()
        // Without a current session the dialog still opens, with partyId set to an empty string.
        FlutterHelper.openDialogFragment(
            activity,
            "/member-group-tasks",
            mapOf(
                "role" to "member",
                "partyId" to (PartyModel.getInstance().currentSession?.room?.id ?: "")
            )
        )
    }
}
