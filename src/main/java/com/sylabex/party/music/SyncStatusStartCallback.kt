package com.sylabex.party.music

/**
 * Accepts the start-sync result and does nothing with it, serving as a no-op completion handler.
 */
internal object SyncStatusStartCallback : Function1<Any, Unit> {
    override fun invoke(result: Any) {
    }
}
