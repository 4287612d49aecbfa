/*
 * Binds one member row per UserInfo: avatar, gender, role badge, rank count, level and wealth
 * icons, medal, nickname and online status. Items are stored as Any and cast to UserInfo, so any
 * other item type throws ClassCastException. Tapping the avatar hands off to AvatarClickListener,
 * which opens that member's profile.
 */
package com.sylabex.party.activitynotice

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.ranking.RankingUtils
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.LevelIconBinder
import com.sylabex.party.util.PartyBioMentionHelper
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import app.ui.binding.UserInfoHeaderBinding
import app.ui.binding.FrameImageBinding
import app.ui.binding.AvatarItemBinding

class MemberRankAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as UserInfo
        // The binding is rebuilt from the recycled itemView on each bind, alongside direct getView
        // lookups on the same holder.
        val binding = UserInfoHeaderBinding.bind(holder.itemView)
        val avatarView = holder.getView<FrameAvatarView>(R.id.avatarView)
        avatarView.setUserInfo(data, true)
        avatarView.setOnClickListener(AvatarClickListener(avatarView, data, 0))
        val genderView = holder.getView<GenderView>(R.id.genderView)
        genderView.setGender(data)
        val roleView = holder.getView<TextView>(R.id.roleView)
        RankingUtils.bindRoleBadge(roleView, data.virtual_uid)
        val frameImageBinding = FrameImageBinding.bind(holder.getView<View>(
            R.id.countView))
        CountFormatter.bindGroup(frameImageBinding, data.local_rank_info)
        val levelIconView = holder.getView<LevelIconView>(R.id.levelIconView)
        LevelIconBinder.bind(levelIconView, data)
        (binding.wealthIcon as WealthLevelIconView).bindUserInfo(data, true)
        val avatarItemBinding = binding.memberLevelInfo as AvatarItemBinding
        PartyBioMentionHelper.bindUserMedal(
            avatarItemBinding, data, 25f, 5.5f, "members_user_medal")
        holder.setText(R.id.titleText, data.nickname)
        // Asks for a new layout pass after setText so the title is measured for the new nickname.
        binding.titleText.requestLayout()
        val fl=binding.flActiveDay as FrameLayout
        val onlineStatus = data.online_status
        // Visibility is set both ways on every bind because rows are recycled: a null or empty
        // status hides the frame, while a status such as "Online" shows it with that text.
        fl.visibility = if(onlineStatus.isNullOrEmpty())View.GONE else View.VISIBLE
        (binding.infoRowView as AppCompatTextView).text = data.online_status
    }
}
