/*
 * Success callback for the own party list lookup: it opens the "/party/room" route when own_party
 * exists, and otherwise posts IntHolder(0) on the default AppEventBus.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.party.IntHolder
import com.sylabex.party.entity.PartyListResult
import common.Router
import eventbus.AppEventBus

/**
 * Jumps to the room in own_party, carrying the same three extras as OpenRandomPartyRoom.
 */
internal class OpenOwnPartyRoom(
    private val autoOpenUrl: String?,
    private val shareRoom: String?,
    private val sendGift: String?,
) : (PartyListResult) -> Unit {
    override fun invoke(result: PartyListResult) {
        if (result.own_party != null) {
            result.own_party?.let {
                // A present own_party with a null or empty id opens nothing and posts no event,
                // because the else branch runs only when own_party is null.
                if (!it.id.isNullOrEmpty()) {
                    Router.build("/party/room")
                        .putExtra("id", it.id)
                        .putExtra("auto_open_url", autoOpenUrl)
                        .putExtra("share_room", shareRoom)
                        .putExtra("send_gift", sendGift)
                        .start(null)
                }
            }
        } else {
            AppEventBus.getDefault().post(IntHolder(0))
        }
    }
}
