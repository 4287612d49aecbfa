/*
 * On any argument, sets the session room's open_avatar_under_mic flag to true, skipped if ext_info
 * is null.
 */
package com.sylabex.party.actions

import com.sylabex.party.PartySession

class OpenAvatarUnderMicSetter(private val partySession: PartySession) :
	(Any) -> Unit {
	override fun invoke(it: Any) {
		partySession.room.ext_info?.open_avatar_under_mic = true
	}
}
