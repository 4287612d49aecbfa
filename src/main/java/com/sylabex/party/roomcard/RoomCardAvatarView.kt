package com.sylabex.party.roomcard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.AvatarCardBinding2
import app.ui.binding.AvatarCardBinding3
import app.view.ViewFinder
import com.sylabex.R
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.view.RippleView2
import com.sylabex.ofo.business.components.GenderView

class RoomCardAvatarView(context: Context, attrs: AttributeSet?) : BaseRoomCardAvatarView(context, attrs) {
    lateinit var binding: AvatarCardBinding3
    private var micStatus: MicStatus? = null
    /**
     * The ripple runs only when RTC is not enabled, the seat has a user who is neither muted nor
     * admin-muted, and that user is speaking. Every other case stops it.
     */
    override fun refresh() {
        // refresh the ripple animtion;
        if (PartyRoomCardHelper.isRtcEnabled || micStatus == null || micStatus!!.userInfo == null) {
            binding.overlayView.stopAnimation();
            return;
        }
        if (micStatus!!.isMute || micStatus!!.isAdminMute) {
            binding.overlayView.stopAnimation();
            return;
        }
        if (micStatus != null && micStatus!!.isSpeaking) {
            // An animation that is already running is not restarted on repeated refreshes.
            if (!binding.overlayView.isAnimating) {
                binding.overlayView.startAnimation();
            }
        } else {
            binding.overlayView.stopAnimation();
        }
    }

    override fun setMicStatus(micStatus: MicStatus?) {
        if (this.micStatus != null && this.micStatus!!.userInfo != null) {
            // The ripple stops when the seat's user changes, including when the new status or its
            // user is null, so the previous speaker's ripple does not carry over.
            if (!this.micStatus!!.userInfo!!.equals(micStatus?.userInfo)) {
                binding.overlayView.stopAnimation();
            }
        }
        // The field must be assigned before refresh(), because refresh() reads it.
        this.micStatus = micStatus
        refresh()
        if (this.micStatus?.userInfo != null) {

            // user
            binding.iconView.visibility = View.GONE;
            binding.labelText.visibility = View.VISIBLE;

            binding.secondaryView.visibility = View.VISIBLE;
            binding.contentView.container.visibility = View.VISIBLE;

            (binding.contentView.container as GenderView).setGender(this.micStatus?.userInfo)
           binding.secondaryView.setUserInfo(this.micStatus?.userInfo,true)
            if (this.micStatus?.userInfo?.wearing_suit?.nickname_discoloration != null) {
                // A null nicknameVirtualShow is passed as "" to the formatter.
                binding.labelText.text = CountFormatter.formatNickname(
                    (if (this.micStatus?.userInfo?.nicknameVirtualShow != null) this.micStatus?.userInfo?.nicknameVirtualShow else ""),
                    this.micStatus?.userInfo?.wearing_suit?.nickname_discoloration)
            } else {
                binding.labelText.text = this.micStatus?.userInfo?.nicknameVirtualShow
            }
            // The badge is hidden first, so a reused seat never keeps a stale badge. The host
            // badge takes precedence over the admin badge.
            binding.badgeView.visibility = View.GONE
            // TextUtils.equals treats two nulls as equal, so a missing virtual_uid matches a room
            // whose host has none.
            var isTheOwner = TextUtils.equals(
                this.micStatus?.userInfo?.virtual_uid,
                PartyRoomCardHelper.currentRoom?.host?.virtual_uid)
            if (isTheOwner) {
                binding.badgeView.visibility = View.VISIBLE;
                binding.badgeView.setImageResource(R.drawable.icon_room_owner);
            } else {
                val userUid = this.micStatus?.userInfo?.virtual_uid
                val party: PartyRoom? = PartyRoomCardHelper.currentRoom
                isTheOwner =
                    party?.admins != null && party.admins!!.contains(userUid)
                if (isTheOwner) {
                    binding.badgeView.visibility = View.VISIBLE;
                    binding.badgeView.setImageResource(R.drawable.icon_mic_admin);
                }
            }
        } else {

            // empty seat
            binding.iconView.visibility = View.VISIBLE;
            binding.labelText.visibility = View.INVISIBLE;

            binding.secondaryView.visibility = View.INVISIBLE;
            binding.contentView.container.visibility = View.GONE;

            binding.badgeView.visibility = View.GONE;

            // A null status counts as not enabled.
            (binding.iconView as ImageView).setImageResource(if (micStatus != null && micStatus!!.isEnable) R.drawable.icon_mic_close_owner else R.drawable.icon_mic_open_admin)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind each required child view; a missing one fails with its resource name
        var missingId = 2131363088
        val genderRoot = ViewFinder.findChildViewById<View>(2131363088, this)
        if (genderRoot != null) {
            val genderBinding = AvatarCardBinding2.bindGender(genderRoot)
            missingId = 2131363403
            val avatarView = ViewFinder.findChildViewById(2131363403, this) as FrameAvatarView?
            if (avatarView != null) {
                missingId = 2131363504
                val emptyAvatarView = ViewFinder.findChildViewById(2131363504, this) as ImageView?
                if (emptyAvatarView != null) {
                    missingId = 2131364533
                    val ownerIconView = ViewFinder.findChildViewById(2131364533, this) as ImageView?
                    if (ownerIconView != null) {
                        missingId = 2131365065
                        val rippleView = ViewFinder.findChildViewById(2131365065, this) as RippleView2?
                        if (rippleView != null) {
                            missingId = 2131365952
                            val nameView = ViewFinder.findChildViewById(2131365952, this) as TextView?
                            if (nameView != null) {
                                binding = AvatarCardBinding3(this, genderBinding, avatarView, emptyAvatarView,
                                    ownerIconView, rippleView, nameView)
                                return
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. A complete set returns
        // earlier.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

// The views onFinishInflate looks up, under the names this view reads them by (AvatarCardBinding3's
// variant 6 keeps them in its generic fields).
private val AvatarCardBinding3.overlayView get() = accessoryView as RippleView2
private val AvatarCardBinding3.labelText get() = titleView as TextView
private val AvatarCardBinding3.secondaryView get() = avatarView as FrameAvatarView
private val AvatarCardBinding3.contentView get() = badge as AvatarCardBinding2
private val AvatarCardBinding3.badgeView get() = trailingView as ImageView
