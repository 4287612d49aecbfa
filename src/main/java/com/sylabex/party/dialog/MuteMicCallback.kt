/*
 * On confirm, mutes through MemberProfileDialog.adminMute with the room id and stored duration. It
 * calls n_2.e() when a callback was given, and stores true under the no-show key when checked.
 */
package com.sylabex.party.dialog

import com.sylabex.party.PartySession

class MuteMicCallback(
    private val member: PartySession,
    private val muteDuration: Int,
    private val callback: com.google.gson.internal.bind.n_2?
) : NoShowCallback {

    override fun onChecked(checked: Boolean) {
        val roomId = member.room.id
        MemberProfileDialog.adminMute(roomId, muteDuration, true)
        if (callback != null) {
            com.google.gson.internal.bind.n_2.e()
        }
        if (checked) {
            com.facebook.appevents.cloudbridge.d_2.L("sp_key_no_show_party_mute_mic_check", true)
        }
    }
}
