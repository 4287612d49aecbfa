package com.sylabex.party

import timeline.Timeline

/**
 * Each call builds a new Timeline bound to the session's main handler.
 */
internal class TimelineFactory(private val session: PartySession) : Function0<Timeline> {
    override fun invoke(): Timeline {
        return Timeline(session.mainHandler)
    }
}
