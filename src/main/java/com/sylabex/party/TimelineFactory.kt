/*
 * Builds a new EventDispatcher on each call, bound to the session's main handler.
 */
package com.sylabex.party

import app.party.event.EventDispatcher as Timeline

internal class TimelineFactory(private val session: PartySession) : Function0<Timeline> {
    override fun invoke(): Timeline {
        return Timeline(session.mainHandler)
    }
}
