/*
 * Applies an own-room lookup result to PartyHomeFragment by setting currentRoom, passing the room
 * id and cover to d_2.G under ROOM_ID_KEY and ROOM_COVER_KEY, and loading the cover.
 */
package com.sylabex.party

import com.sylabex.ofo.util.LogUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.party.entity.PartyListResult

internal class MyRoomIdResultHandler(
    private val owner: PartyHomeFragment
) : Function1<PartyListResult, Unit> {
    override fun invoke(it: PartyListResult) {
        LogUtils.logMessages("PartyHomeFragment", arrayOf("requestMyRoomId success: own_party=${it.own_party?.id}"), 2)
        val myParty = it.own_party
        if (myParty != null) {
            owner.currentRoom = myParty
            val roomId = myParty.id
            // A null or empty id skips both d_2.G calls, but currentRoom and the cover are still
            // updated.
            if (!roomId.isNullOrEmpty()) {
                d_2.G("ROOM_ID_KEY", myParty.id)
                d_2.G("ROOM_COVER_KEY", myParty.coverUrl)
                LogUtils.logMessages("PartyHomeFragment", arrayOf("save room id: ${myParty.id}"), 2)
            }
            owner.loadRoomCover(myParty.coverUrl)
        } else {
            // With no own party, both keys get empty strings and the cover loads from an empty
            // URL.
            owner.currentRoom = null
            d_2.G("ROOM_ID_KEY", "")
            d_2.G("ROOM_COVER_KEY", "")
            owner.loadRoomCover("")
        }
    }
}
