package com.sylabex.party

import com.sylabex.party.entity.PartyLevelInfo

/**
 * Refreshes the party level display when a level update arrives.
 */
internal class LevelUpdateHandler(
    private val activity: PartyChatActivity
) : (Pair<PartyLevelInfo, PartyLevelInfo>) -> Unit {
    /**
     * Neither level in the pair is read; any update refreshes the whole display.
     */
    override fun invoke(event: Pair<PartyLevelInfo, PartyLevelInfo>) {
        activity.checkPartyLevelUp()
    }
}
