/*
 * Fills a chat message header with the sender's name, a family-role background behind the avatar
 * and, for married users, a couple frame block. onFinishInflate looks up the child views by id,
 * keeps typed references to them and builds the binding. bindUserInfo reads both the references
 * and the binding, so it must only be called after inflation finishes.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.couple.CpFrameProvider
import image.loadImageSimple
import io.rong.imkit.userinfo.RongUserInfoManager
import ui.ViewFinder
import app.ui.binding.MultiTypeBinding

class FamilyMessageHeader @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    ConstraintLayout(context, set, 0) {

    private lateinit var binding: MultiTypeBinding

    // The same views under their own types, as bindUserInfo fills them.
    private lateinit var nameText: TextView
    private lateinit var cpTitleImage: ImageView
    private lateinit var cpFrameImage: ImageView
    private lateinit var cpAvatarImage: ImageView

    /**
     * targetId and userId matter only for the group-profile fallback, used when userInfo gives no
     * nickname.
     */
    fun bindUserInfo(userInfo: UserInfo?, targetId: String, userId: String) {
        val groupUserInfo =
            RongUserInfoManager.getInstance().getGroupUserInfo(targetId, userId)
        // The name falls back from the passed profile to the Rong group user info, and then to an
        // empty string.
        val nickname = userInfo?.nickname ?: groupUserInfo?.nickname ?: ""
        nameText.text = (nickname)
        val familyIdentity = userInfo?.family?.identity ?: ""
        //根据role渲染卡片
        when (familyIdentity) {
            "chief" -> {
                binding.avatarView.setBackgroundResource(2131231904)
            }
            "admin" -> {
                binding.avatarView.setBackgroundResource(2131231902)
            }
            else -> {
                binding.avatarView.setBackgroundResource(0)
            }
        }
        val marriedInfo = userInfo?.lover_info?.married_user_info
        if (marriedInfo != null) {
            binding.secondaryView.visibility = VISIBLE
            val cpInfo = userInfo!!.lover_info!!
            // When no frame exists for the level, the block stays visible but its three images
            // keep whatever an earlier bind set.
            val frame = CpFrameProvider.getFrame(cpInfo.level)
            if (frame != null) {
                cpTitleImage.setImageResource(frame.titleImage)
                cpFrameImage.setImageResource(frame.singleFrame)
                loadImageSimple(userInfo.lover_info!!.married_user_info!!.avatar, cpAvatarImage)
            }
        } else {
            binding.secondaryView.visibility = GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each lookup throws NullPointerException naming the missing resource, so a layout that
        // lacks any of these six children fails during inflation.
        val secondaryView = ViewFinder.findChildViewById(2131362629, this) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362629))
        val avatarView = ViewFinder.findChildViewById(2131363396, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363396))
        val thumbView = ViewFinder.findChildViewById(2131365283, this) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131365283))
        val extraObject = ViewFinder.findChildViewById(2131365285, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131365285))
        val footerView = ViewFinder.findChildViewById(2131365602, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131365602))
        val titleView = ViewFinder.findChildViewById(2131365952, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131365952))

        // The same views are aliased by role: thumbView is the partner avatar, footerView the
        // title image and extraObject the frame.
        nameText = titleView
        cpTitleImage = footerView
        cpFrameImage = extraObject
        cpAvatarImage = thumbView
        binding = MultiTypeBinding(
            this,
            secondaryView,
            avatarView,
            thumbView,
            extraObject,
            footerView,
            titleView,
        )
    }


}
