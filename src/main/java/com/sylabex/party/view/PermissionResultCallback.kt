package com.sylabex.party.view

import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.PartySession

/**
 * The record-audio permission answer of an empty-seat tap (PartyAvatarClickListener): granted
 * (result 0) takes the tapped seat; a refusal does nothing. kind is the call site's tag.
 */
class PermissionResultCallback(
    @JvmField val clickListener: PartyAvatarClickListener,
    @JvmField val session: PartySession,
    @JvmField val kind: Int
) : PermissionCancelListener {
    override fun onResult(result: Int) {
        if (result != 0) return
        // Not on a mic yet (the tap's on-mic case asks to move instead): the tapped seat is taken.
        session.takeMicAt(clickListener.avatarView.context, clickListener.position)
    }
}
