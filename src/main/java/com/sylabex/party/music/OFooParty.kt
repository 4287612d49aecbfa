package com.sylabex.party.music

/** The party tab actions, sent on the event bus by their ordinal (PartyPlayListFragment's play-queue button). */
object OFooParty {
    enum class OfooPartyTabAction {
        ACTION_PLAY_QUEUE
    }
}
