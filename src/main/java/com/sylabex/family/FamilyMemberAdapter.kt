/*
 * Binds each FamilyMember into a row of the given layout: avatar, nickname and an identity badge.
 * Every view is looked up with getViewOrNull, so a layout lacking one of these ids just skips that
 * part. The badge depends on identity: "chief" shows it selected with the chief text and icon,
 * "admin" shows it unselected with the admin text and icon, and any other value, null included,
 * hides it.
 */
package com.sylabex.family

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import image.loadImageSimple
import util.getStringRes

class FamilyMemberAdapter(layoutRes: Int, data: MutableList<FamilyMember>?) :
    BaseQuickAdapter<FamilyMember, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: FamilyMember) {
        val member = item
        val memberAvatar = holder.getViewOrNull<LitCornerImageView>(R.id.iv_member_avatar)
        if (memberAvatar != null) {
            // userInfo must be non-null for every member, or the !! here and on the nickname line
            // throws while binding.
            loadImageSimple(member.userInfo!!.avatar, memberAvatar)
        }
        holder.getViewOrNull<TextView>(R.id.tv_member_nickname)?.text =
            member.userInfo!!.nickname
        // identity
        if (member.identity == "chief") {
            holder.getViewOrNull<LinearLayout>(R.id.member_identity_layout)?.apply {
                visibility = View.VISIBLE
                // Only chief rows are selected; the admin branch resets it to false, so a recycled
                // chief row does not keep the selected state.
                isSelected = true
            }
            holder.getViewOrNull<TextView>(R.id.member_identity_text)?.text = getStringRes(R.string.family_chief)
            holder.getViewOrNull<ImageView>(R.id.member_identity_icon)?.setImageResource(R.drawable.mine_family_chief_icon)
        } else if (member.identity == "admin") {
            holder.getViewOrNull<LinearLayout>(R.id.member_identity_layout)?.apply {
                visibility = View.VISIBLE
                isSelected = false
            }
            holder.getViewOrNull<TextView>(R.id.member_identity_text)?.text =
                getStringRes(R.string.family_admin)
            holder.getViewOrNull<ImageView>(R.id.member_identity_icon)?.setImageResource(R.drawable.mine_family_admin_icon)
        } else {
            holder.getViewOrNull<LinearLayout>(R.id.member_identity_layout)?.apply {
                // INVISIBLE keeps the badge's space in the row; its text and icon are left as they
                // were, since nothing shows them.
                visibility = View.INVISIBLE
            }
        }
    }

}
