/*
 * Reports whether the activity ActivityTracker currently returns is a PartyChatActivity. It
 * returns false for any other type or for null.
 */
package com.sylabex.party.dialog

import tracker.ActivityTracker
import com.sylabex.party.PartyChatActivity

object IsPartyChatShowing : Function0<Boolean> {
    override fun invoke(): Boolean {
        val act = ActivityTracker.currentActivity()
        return act is PartyChatActivity
    }
}
