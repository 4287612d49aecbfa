package com.sylabex.party.util

import app.ui.binding.AvatarItemBinding
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import databinding.MemberInfoBinding

/** Draws a member-group level badge (the chat's "member level up" rows). */
object MemberLevelHelper {

    /**
     * Binds [groupInfo]'s level badge into [binding] (a medal badge layout): the level text at
     * [levelTextSize] sp on a medal of [size] dp (0 keeps the layout's size), with the group name
     * when [showGroupName].
     */
    @JvmStatic
    fun bindMemberInfo(
        binding: MemberInfoBinding,
        groupInfo: MemberGroupInfo,
        size: Float,
        levelTextSize: Float,
        showGroupName: Boolean,
    ) {
        val medal = AvatarItemBinding.bind(binding.root)
        PartyBioMentionHelper.applyMedalLayout(
            medal,
            groupInfo,
            showHeader = false,
            size = size,
            levelTextSize = levelTextSize,
            showGroupName = showGroupName,
            useCurrentRoom = true,
            nameTextSize = 9f
        )
    }
}
