/*
 * Supplies the current party session from PartyModel, or null if none.
 */
package com.sylabex.party.roomreward

import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession

internal val RoomRewardSessionProvider : () -> PartySession? = {
    PartyModel.getInstance().currentSession
}
