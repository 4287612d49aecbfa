/*
 * Binds each party badge row in the badge-edit dialog. It turns the item into a medal built from
 * the badge's group data, the party host's avatar and age/gender, and the party name and rule.
 * Selection state lives in the dialog's selectedPartyIds list, which this adapter only reads. A
 * selected row shows its one-based position in that list, so the dialog must refresh rows whenever
 * the list changes.
 */
package com.sylabex.party.dialog.mine

import android.view.View
import app.ui.binding.PartyBadgeItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.R
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.util.PartyBioMentionHelper

class PartyBadgeAdapter(val dialog: PartyEditBadgeDialog) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_party_edit_badge, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The adapter is typed Any, so any item that is not a MemberBadgeInfo throws
        // ClassCastException here.
        val model = item as MemberBadgeInfo
        val binding = PartyBadgeItemBinding.bind(holder.itemView)
        val isSelected = dialog.selectedPartyIds.contains(model.party_id)
        // A host row is never passed as inactive, and a null or empty group name falls back to
        // "Group".
        PartyBioMentionHelper.applyMedalLayout(
            binding.medalIcon, MemberGroupInfo(
                model.group_total_first,
                model.group_weekly_first,
                if (model.is_host) false else model.inactive,
                model.level,
                model.in_group,
                if (model.member_group_name.isNullOrEmpty()) {
                    "Group"
                } else {
                    model.member_group_name
                }
            ), model.is_host, 30f, 12f, true, false, 12f
        )
        // run makes the host's fields the receiver. Null ids and frame become empty strings, while
        // avatar is passed as is.
        model.party_info.host.run {
            val userInfo = UserInfo()
            userInfo.user_id = user_id ?: ""
            userInfo.virtual_uid = virtual_uid ?: ""
            userInfo.avatar = avatar
            userInfo.frame = frame ?: ""
            binding.avatar.setUserInfo(userInfo, true)
            // The second argument is true only when gender equals "girl" exactly.
            binding.avatarInfo.container.updateCount(age, gender == "girl")
        }
        binding.ivUnselect.visibility = if (isSelected) View.GONE else View.VISIBLE
        binding.tvSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (binding.tvSelected.visibility == View.VISIBLE) {
            // For example, a party third in selectedPartyIds shows "3".
            binding.tvSelected.text = "${dialog.selectedPartyIds.indexOf(model.party_id) + 1}"
        }
        binding.partyName.text = model.party_info.name
        binding.partyRule.text = model.party_info.party_rule.trim()

        binding.container.isSelected = isSelected
    }
}
