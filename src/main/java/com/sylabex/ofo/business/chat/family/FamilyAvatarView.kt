/*
 * Renders one family member's avatar card from a FamilyMicStatus and keeps that status in
 * micStatus. bindMember sets the avatar with its frame, the mic icon, the cp frame and the
 * nickname. updateRippleState colours the voice ring by role and starts its animation only while
 * the member is both on mic and speaking. Both methods use the binding made in onFinishInflate, so
 * they need the view inflated first.
 */
package com.sylabex.ofo.business.chat.family

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.PartyCardBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.couple.CpFrameProvider
import image.loadImage

class FamilyAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: PartyCardBinding
    var micStatus: FamilyMicStatus? = null

    fun bindMember(familyMicStatus: FamilyMicStatus) {
        micStatus = familyMicStatus
        (binding.infoView as FrameAvatarView).setUserInfo(UserInfo(avatar = familyMicStatus.avatar ?: "", frame = familyMicStatus.frame), false)
        binding.ivMic.isVisible = familyMicStatus.isUpMic
        binding.cpFrameCl.isVisible = familyMicStatus.cpLevel > 0// cp_level > 0 cp特效显示
        binding.titleView.text = familyMicStatus.nickname
        val frame = CpFrameProvider.getFrame(familyMicStatus.cpLevel)
        // When getFrame returns null, kickView and cpAvatar keep whatever a previous bind set.
        frame?.let {
            binding.kickView.setImageResource(it.singleFrame)
            binding.cpAvatar.loadImage(familyMicStatus.cpAvatar)
        }
    }

    fun updateRippleState(familyMicStatus: FamilyMicStatus) {
        // Speaking alone is not enough: for example, isUpMic false with isSpeaking true stops the
        // animation.
        val isSpeaking = familyMicStatus.isUpMic && familyMicStatus.isSpeaking
        // Identity is matched exactly, so an unknown or differently cased value gets the same
        // colour as "member".
        binding.voiceRangeView.setBorderColor(when (familyMicStatus.identity) {
            "member" -> Color.parseColor("#14DA9F")
            "admin" -> Color.parseColor("#FFA33B")
            "chief" -> Color.parseColor("#BB40FF")
            else -> Color.parseColor("#14DA9F")
        })
        // The animation is started or stopped on every update, so each call sets the ring's state
        // anew.
        if (isSpeaking) {
            binding.voiceRangeView.startAnimation()
        } else {
            binding.voiceRangeView.stopAnimation()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyCardBinding.bindFamilyCard(this)
    }

}
