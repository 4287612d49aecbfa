/*
 * Reports a session error by posting a PageSelectRunnable to TaskScheduler with the error type,
 * session, callback and description, so nothing runs inline.
 */
package com.sylabex.ofo.business.chat.family

import scheduler.TaskScheduler
import tasks.PageSelectRunnable

class SessionErrorReporter(session: FamilyVoiceSession, callback: JoinFamilyVoiceCallback) {

    val session: FamilyVoiceSession = session
    /**
     * Stored as ActionCallback, so JoinFamilyVoiceCallback must implement that interface.
     */
    val callback: ActionCallback = callback

    // 上报错误
    fun reportError(errorType: Int, desc: String) {
        TaskScheduler.post(PageSelectRunnable(errorType, this.session, this.callback, desc))
    }
}
