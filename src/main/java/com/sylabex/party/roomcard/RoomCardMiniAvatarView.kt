/*
 * Shows one mic seat as a small tile: the occupant's avatar with a ripple, or an icon for an empty
 * seat. setMicStatus stores the status and calls refresh, which starts or stops the ripple from
 * the mute and speaking flags and the shared PartyRoomCardHelper.isRtcEnabled flag. binding is
 * assigned in onFinishInflate, so calling either method earlier fails on the lateinit property.
 * The extension properties at the end give the binding's views the types used here.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.sylabex.party.entity.MicStatus
import app.ui.binding.RedPacketEntryBinding
import image.loadImage
import kotlin.jvm.internal.s_2
import android.widget.ImageView
import com.sylabex.party.view.RippleView2

class RoomCardMiniAvatarView(
    context: Context, attrs: AttributeSet?
) : BaseRoomCardAvatarView(context, attrs) {
    lateinit var binding: RedPacketEntryBinding
    private var micStatus: MicStatus? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RedPacketEntryBinding.bind(this)
        binding.ripple.setStrokeWidth(s_2.h(1f))
    }

    override fun refresh() {
        // The ripple can run only when isRtcEnabled is false and the seat has a user; every other
        // case stops it.
        if (!PartyRoomCardHelper.isRtcEnabled && micStatus?.userInfo != null) {
            if (micStatus?.isMute == true || micStatus?.isAdminMute() == true) {
                binding.ripple.stopAnimation()
            } else if (micStatus?.isSpeaking == true) {
                // This check keeps a running ripple from restarting on each refresh.
                if (!binding.ripple.isAnimating) {
                    binding.ripple.startAnimation()
                }
            } else {
                binding.ripple.stopAnimation()
            }
        } else {
            binding.ripple.stopAnimation()
        }
    }

    override fun setMicStatus(micStatus: MicStatus?) {
        // When the seat's occupant changes, the old user's ripple is stopped before the new status
        // is applied.
        this.micStatus?.let { ms ->
            if (ms.userInfo != null && ms.userInfo != micStatus?.userInfo) {
                binding.ripple.stopAnimation()
            }
        }
        this.micStatus = micStatus
        refresh()
        if (this.micStatus?.userInfo == null) {
            binding.rippleView.isVisible = false
            binding.ivAvatar.isVisible = false
            binding.ivEmptyAvatar.isVisible = true
            // A null status counts as disabled and shows the disabled icon.
            val icId = if (micStatus?.isEnable == true) {
                R.drawable.ic_mic_mini_card
            } else {
                R.drawable.ic_mic_disable_card
            }
            binding.ivEmptyAvatar.setImageResource(icId)
        } else {
            binding.rippleView.isVisible = true
            binding.ivAvatar.isVisible = true
            binding.ivEmptyAvatar.isVisible = false
            binding.ivAvatar.loadImage(micStatus?.userInfo?.avatar)
        }
    }
}

// The views RedPacketEntryBinding.bind looks up (its variant 0), under the names this view reads.
private val RedPacketEntryBinding.ripple get() = rippleView as RippleView2
private val RedPacketEntryBinding.ivAvatar get() = avatarView as ImageView
private val RedPacketEntryBinding.ivEmptyAvatar get() = iconImage
