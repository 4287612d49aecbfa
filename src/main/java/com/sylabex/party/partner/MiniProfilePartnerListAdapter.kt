/*
 * Shows each partner slot of a list as a card: an item with no partner shows the empty panel,
 * otherwise the content panel with the avatar, a level text and a type label. Each bind first
 * looks up every required child view by ID and fails at once if one is absent, then switches
 * panels and fills the views from item.partner. The level badge background comes from the partner
 * type string. Avatar taps go to PartnerSeatClickListener with mode 0.
 */
package com.sylabex.party.partner

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import app.ui.binding.CornerImageCardBinding
import image.loadImageSimple
import views.ViewBindingUtils

class MiniProfilePartnerListAdapter : BaseQuickAdapter<MyPartnerItem, BaseViewHolder>(2131559127, null) {

    override fun convert(holder: BaseViewHolder, item: MyPartnerItem) {
        val itemView = holder.itemView

        // Fails the same way generated view binding does when the layout lacks a view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // All eight views are looked up, including ones this method never touches, so a layout
        // missing any of them throws here rather than binding part of the card.
        val avatar = ViewBindingUtils.findChildViewById<LitCornerImageView>(2131362082, itemView) ?: missingView(2131362082)
        val contentCl = ViewBindingUtils.findChildViewById<ConstraintLayout>(2131362567, itemView) ?: missingView(2131362567)
        val emptyCl = ViewBindingUtils.findChildViewById<ConstraintLayout>(2131362818, itemView) ?: missingView(2131362818)
        ViewBindingUtils.findChildViewById<ConstraintLayout>(2131364038, itemView) ?: missingView(2131364038)
        val tvLevel = ViewBindingUtils.findChildViewById<TextView>(2131364040, itemView) ?: missingView(2131364040)
        ViewBindingUtils.findChildViewById<TextView>(2131364509, itemView) ?: missingView(2131364509)
        ViewBindingUtils.findChildViewById<ImageView>(2131364636, itemView) ?: missingView(2131364636)
        val tvType = ViewBindingUtils.findChildViewById<TextView>(2131366200, itemView) ?: missingView(2131366200)
        CornerImageCardBinding(itemView as ConstraintLayout, avatar, contentCl, emptyCl, tvLevel, tvType, 0)

        val userInfo = item.partner?.userInfo
        // Both panels are set on every bind because holders are reused, so a slot that held a
        // partner before must be switched back to the empty panel.
        if (item.partner == null) {
            contentCl.isVisible = false
            emptyCl.isVisible = true
        } else {
            emptyCl.isVisible = false
            contentCl.isVisible = true
            userInfo?.let {
                loadImageSimple(it.avatar, avatar)
                avatar.setOnClickListener(PartnerSeatClickListener(avatar, it, 0))
            }
            // For level 3 the text reads "Lv 3".
            tvLevel.text = "Lv " + item.partner.level
            // Only the first character is uppercased, so "bestie" becomes "Bestie", while the
            // match below still uses the raw value.
            tvType.text = item.partner.type.replaceFirstChar { it.uppercase() }

            // Only these three lowercase values set a level background. Any other value is logged
            // and the background is cleared.
            when (item.partner.type) {
                "bestie" -> {
                    tvLevel.setBackgroundResource(R.drawable.bg_partner_level_bestie)
                }
                "sister" -> {
                    tvLevel.setBackgroundResource(R.drawable.bg_partner_level_sister)
                }
                "brother" -> {
                    tvLevel.setBackgroundResource(R.drawable.bg_partner_level_brother)
                }
                else -> {
                    Log.d("MiniProfilePartnerListAdapter", "unknown type: ${item.partner}")
                    // Clearing the background keeps a reused holder from showing the previous
                    // partner's badge.
                    tvLevel.setBackgroundResource(0)
                }
            }
        }
    }
}
