/*
 * Success callback for a random party fetch that always routes to "/party/room" with party_id and
 * the three extras given at construction; unlike OpenOwnPartyRoom, it does not check the id first.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.party.entity.RandomPartyInfo
import common.Router

internal class OpenRandomPartyRoom(
    private val autoOpenUrl: String?,
    private val shareRoom: String?,
    private val sendGift: String?,
) : (RandomPartyInfo) -> Unit {
    override fun invoke(info: RandomPartyInfo) {
        Router.build("/party/room")
            .putExtra("id", info.party_id)
            .putExtra("auto_open_url", autoOpenUrl)
            .putExtra("share_room", shareRoom)
            .putExtra("send_gift", sendGift)
            .start(null)
    }
}
