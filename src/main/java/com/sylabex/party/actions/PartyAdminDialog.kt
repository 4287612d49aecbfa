/*
 * Builds the room actions popup from the current party session and wires each row to a click
 * listener with an action code. A row is shown when the user is the host, or an admin with the
 * matching flag in admin_privileges. The label and icon of each toggle show the room state as it
 * was at construction. Text and icons are set only in init, so they do not change after a request
 * until a new instance is built. The listeners call back into closeOffMic and
 * updatePartyBlockSoundEffects, whose requests run in GlobalScope and are not tied to the popup's
 * lifetime.
 */
package com.sylabex.party.actions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import com.applovin.exoplayer2.e.i.A_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.R
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import databinding.LayoutPartyActionsBinding
import app.context.AppHelper
import kotlinx.coroutines.GlobalScope
import popup.Popup
import util.localString

class PartyAdminDialog(val context: Context) : Popup() {
    init {
        // TYPE_APPLICATION_SUB_PANEL puts the popup in a panel window above the window it is
        // attached to.
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        val binding = LayoutPartyActionsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = 0
        // The session is read once here. Without one the popup is dismissed and no row gets a
        // listener.
        val currentSession = PartyModel.getInstance().currentSession
        if (currentSession == null) {
            dismiss()
        } else {
            binding.report.let {
                // The report row is offered only to non-hosts.
                it.visibility = if (currentSession.isSelfHost()) View.GONE else View.VISIBLE
                it.setOnClickListener(PartyRoomActionClickListener(currentSession, 0))
            }
            val isHost = currentSession.isSelfHost()
            val room = currentSession.room
            binding.lock.let {
                // Shown to the host, or to an admin whose admin_privileges allow lock_the_room.
                // Example: an admin with lock_the_room true and block_sound_effects false sees
                // this row but not the sound effects row.
                it.visibility = if (isHost || (currentSession.isSelfAdmin() && room.ext_info.admin_privileges.lock_the_room)) View.VISIBLE else View.GONE
                // The label and icon name what the tap will do, so a locked room offers unlock.
                it.text = if (room.is_locked) localString(R.string.party_room_unlock) else localString(R.string.party_room_lock)
                val img = AppHelper.getContext().resources.getDrawable(if (room.is_locked) R.drawable.ic_party_actions_unlock else R.drawable.ic_party_actions_lock)
                // setCompoundDrawables draws with the drawable's own bounds, so each icon gets its
                // minimum size as bounds first; with empty bounds it would not appear.
                img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                it.setCompoundDrawables(img, null, null, null)
                // Codes 0, 1, 2 and 3 select lock, sound effects, off-mic emoji and exit in
                // PartyActionClickListener.
                it.setOnClickListener(PartyActionClickListener(this, currentSession, 0))
            }
            binding.blockSoundEffect.let {
                it.visibility = if (isHost || (currentSession.isSelfAdmin() && room.ext_info.admin_privileges.block_sound_effects)) View.VISIBLE else View.GONE
                it.text = if (room.ext_info.block_sound_effects) context.getString(R.string.unblock_sound_effect_action) else context.getString(R.string.block_sound_effect_action)
                val img = AppHelper.getContext().resources.getDrawable(if (room.ext_info.block_sound_effects) R.drawable.iconunnosound_effects else R.drawable.iconnosound_effects)
                img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                it.setCompoundDrawables(img, null, null, null)
                it.setOnClickListener(PartyActionClickListener(currentSession, this, 1))
            }
            // Prepared but not attached to any view
            val blockGender = d_2.l("sp_key_party_block_gender", false)
            val genderImg = AppHelper.getContext().resources.getDrawable(if (blockGender) R.drawable.mask_fun else R.drawable.ic_party_actions_gender)
            genderImg.setBounds(0, 0, genderImg.minimumWidth, genderImg.minimumHeight)
            binding.lockEmoji.let {
                it.visibility = if (isHost || (currentSession.isSelfAdmin() && room.ext_info.admin_privileges.block_off_mic_emoji)) View.VISIBLE else View.GONE
                // When open_avatar_under_mic is true the row offers blocking with the open icon.
                // When it is false or ext_info is null, the row gets the non-block label and the
                // closed icon.
                it.text = if (room.ext_info?.open_avatar_under_mic == true) localString(R.string.party_block_off_mic_emoji) else localString(R.string.party_non_block_off_mic_emoji)
                val img = AppHelper.getContext().resources.getDrawable(if (room.ext_info?.open_avatar_under_mic == true) R.drawable.party_off_mic_open else R.drawable.party_off_mic_close)
                img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                it.setCompoundDrawables(img, null, null, null)
                it.setOnClickListener(PartyActionClickListener(currentSession, this, 2))
            }
            binding.adminPermission.let {
                // The admin permission row is for the host only.
                it.visibility = if (currentSession.isSelfHost()) View.VISIBLE else View.GONE
                it.setOnClickListener(PartyAdminClickListener(this, 0))
            }
            binding.exit.setOnClickListener(PartyActionClickListener(this, currentSession, 3))

            // Prepared but not attached to any view
            val rightArrow = AppHelper.getContext().getDrawable(R.drawable.ic_arrow_right)
            rightArrow?.setBounds(0, 0, kotlin.jvm.internal.s_2.h(8.0f), kotlin.jvm.internal.s_2.h(8.0f))
            val rightArrow1 = AppHelper.getContext().getDrawable(R.drawable.ic_arrow_right_alpha)
            rightArrow1?.setBounds(0, 0, rightArrow1.minimumWidth, rightArrow1.minimumHeight)
            // Room mode is shown to the host. An admin sees it only when both the change_room_mode
            // privilege and the app config flag show_admin_room_mode are true.
            binding.roomMode.isVisible =
                    isHost || (currentSession.isSelfAdmin() && room.ext_info.admin_privileges.change_room_mode &&
                            AppConfigManager.getAppConfig().show_admin_room_mode)
            binding.roomMode.setOnClickListener(PartyAdminClickListener(this, 1))
        }
    }

    /**
     * Only gravity is passed through. flag, horizontal, animationRes and left are replaced by
     * fixed values, so callers cannot change them.
     */
    override fun showAt(anchor: View, flag: Int, horizontal: Int, animationRes: Int, gravity: Int, left: Boolean) {
        super.showAt(anchor, 2, 4, 0, gravity, true)
    }

    /**
     * Called by PartyActionClickListener, directly or after confirmation. The map must already
     * hold party_id and open_avatar_under_mic false. Local state turns false only when the request
     * succeeds.
     */
    fun closeOffMic(map: HashMap<String, Any>, roomState: PartySession) {
        A_2.C("party_room", "block_emoji", "party")
        RequestHelper.request(GlobalScope,
                { closeOffMicRequest(map) },
                { roomState.room.ext_info?.open_avatar_under_mic = false },
                CloseOffMicErrorToast)
    }

    /**
     * Sends party_id with the requested value, true to block and false to unblock; errors go to
     * BlockSoundEffectsErrorToast.
     */
    fun updatePartyBlockSoundEffects(roomState: PartySession, block: Boolean) {
        val map = HashMap<String, Any>()
        map["party_id"] = roomState.room.id
        map["block_sound_effects"] = block
        RequestHelper.request(GlobalScope,
                { blockSoundEffectsRequest(map) },
                { },
                BlockSoundEffectsErrorToast)
    }
}
