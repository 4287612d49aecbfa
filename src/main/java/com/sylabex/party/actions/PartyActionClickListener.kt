/*
 * Carries out the room actions offered in PartyAdminDialog, picked by an action code. Code 0 opens
 * the lock dialog, 1 toggles the blocking of sound effects, 2 toggles open_avatar_under_mic, and
 * any other code opens a forced leave dialog. A toggle reads the current state from the session's
 * room and sends the opposite value. It can go through PartyAdminDialog's helpers or RequestHelper
 * directly, and may first show a confirmation dialog, which is skipped when d_2.l returns true for
 * the matching sp_key. Each branch dismisses the popup right away, without waiting for any dialog
 * or request.
 */
package com.sylabex.party.actions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.applovin.exoplayer2.e.i.A_2
import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.internal.b_2
import com.sylabex.R
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartySession
import kotlinx.coroutines.GlobalScope
import util.localString
import util.showDialog

class PartyActionClickListener(val roomState: PartySession, val popup: PartyAdminDialog, val action: Int) : View.OnClickListener {

    /**
     * Takes the same fields with the first two arguments swapped; PartyAdminDialog builds
     * instances both ways.
     */
    constructor(popup: PartyAdminDialog, roomState: PartySession, action: Int) : this(roomState, popup, action)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                popup.context.showDialog(PartyLockDialog().apply {
                    // The lock dialog gets status 2 when the room is already locked and 1
                    // otherwise.
                    arguments = bundleOf("status" to if (roomState.room.is_locked) 2 else 1)
                })
                popup.dismiss()
            }
            1 -> {
                // Unblocking is sent at once. Only blocking may go through the confirmation
                // dialog, which hands the decision to NoShowBlockSoundEffectsListener.
                if (roomState.room.ext_info.block_sound_effects) {
                    popup.updatePartyBlockSoundEffects(roomState, false)
                }
                else if (d_2.l("sp_key_party_no_show_block_sound_effects", false)) {
                    popup.updatePartyBlockSoundEffects(roomState, true)
                }
                else {
                    b_2.k(popup.context,
                            popup.context.getString(R.string.party_block_sound_effects_dialog_title),
                            popup.context.getString(R.string.party_block_sound_effects_dialog_tips),
                            popup.context.getString(R.string.no_show_dialog_again),
                            popup.context.getString(R.string.cancel),
                            popup.context.getString(R.string.dialog_btn_confirm),
                            NoShowBlockSoundEffectsListener(popup, roomState),
                            false,
                            false)
                }
                popup.dismiss()
            }
            2 -> {
                // The request body carries party_id and the new value of open_avatar_under_mic,
                // the opposite of the current one. A null ext_info counts as not open, so that
                // case takes the opening branch.
                val map = HashMap<String, Any>()
                map["party_id"] = roomState.room.id
                if (roomState.room.ext_info?.open_avatar_under_mic == true) {
                    map["open_avatar_under_mic"] = false
                    if (d_2.l("sp_key_no_show_off_mic_check", false)) {
                        // Closing goes straight to closeOffMic when d_2.l gives true for
                        // sp_key_no_show_off_mic_check. Otherwise the prepared map is handed to
                        // NoShowOffMicCheckListener along with the confirm dialog.
                        popup.closeOffMic(map, roomState)
                    }
                    else {
                        // 384 is the default-argument mask of the confirm dialog call
                        b_2.n(popup.context, localString(R.string.party_block_off_mic_emoji_title),
                                localString(R.string.party_block_off_mic_emoji_confirm),
                                localString(R.string.do_not_remind_again), localString(R.string.cancel),
                                localString(R.string.dialog_btn_confirm), NoShowOffMicCheckListener(popup,
                                map,
                                roomState), 384)
                    }
                }
                else {
                    map["open_avatar_under_mic"] = true
                    A_2.C("party_room", "unblock_emoji", "party")
                    // The local ext_info becomes true only in the success callback, so a failed
                    // request leaves the room state as it was and InitViewsErrorToast gets the
                    // error.
                    RequestHelper.request(GlobalScope,
                            { initViewsRequest(map) },
                            { roomState.room.ext_info?.open_avatar_under_mic = true },
                            InitViewsErrorToast)
                }
                popup.dismiss()
            }
            else -> {
                // Reached for action 3, the exit row, and for any other unknown code; force is set
                // to true along with the room id.
                val dialog = LeavePartyDialog()
                dialog.arguments = Bundle().apply {
                    putString("roomId", roomState.room.id)
                    putBoolean("force", true)
                }
                popup.context.showDialog(dialog)
                popup.dismiss()
            }
        }
    }
}
