/*
 * Callback that passes a possibly null room straight to the fragment's setCurrentRoom, null
 * included.
 */
package com.sylabex.party

import com.sylabex.party.entity.PartyRoom

private class MineListRoomHandler(
    private val receiver: PartyHomeFragment,
) : (PartyRoom?) -> Unit {
    override fun invoke(room: PartyRoom?) {
        receiver.setCurrentRoom(room)
    }
}
