package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.util.PermissionCancelListener

/**
 * RECORD_AUDIO result of the family chat's mic button (ConversationActionClickListener kind 2): once granted
 * (result 0) the session's mic is requested; a refusal or no result leaves the user off the mic.
 */
class FamilyMicPermissionCallback(
    private val session: FamilyVoiceSession,
    private val fragment: FamilyConversationFragment,
) : PermissionCancelListener {
    override fun onResult(result: Int) {
        if (result == 0) {
            session.requestTakeMic(fragment.activity, null)
        }
    }
}
