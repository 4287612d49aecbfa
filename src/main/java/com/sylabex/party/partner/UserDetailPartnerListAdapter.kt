/*
 * Binds partner slots for a two-column grid using the same card views and type-to-badge rules as
 * the mini profile list, but also sizes the cards. The empty panel and the avatar become squares
 * of one computed column width, and the content panel takes that width and wraps its height.
 * Avatar taps go to PartnerSeatClickListener with mode 1.
 */
package com.sylabex.party.partner

import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import app.ui.binding.CornerImageCardBinding
import image.loadImageSimple
import views.ViewBindingUtils

class UserDetailPartnerListAdapter : BaseQuickAdapter<MyPartnerItem, BaseViewHolder>(2131559571, null) {

    /**
     * Half of the screen width left after subtracting dp_24 and dp_20. With a 1080 px screen and
     * those dimensions at 72 and 60 px, the width is (1080 - 132) / 2 = 474 px. Being lazy, it is
     * computed on the first bind and then kept for the adapter's life.
     */
    private val itemWidth by lazy {
        (DensityUtils.screenWidth() - context.resources.getDimensionPixelSize(R.dimen.dp_24) -
            context.resources.getDimensionPixelSize(R.dimen.dp_20)) / 2
    }

    override fun convert(holder: BaseViewHolder, item: MyPartnerItem) {
        val itemView = holder.itemView

        // Fails the same way generated view binding does when the layout lacks a view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // Every listed view must exist, even those left unused, or the bind throws with the
        // resource name of the missing ID.
        val avatar = ViewBindingUtils.findChildViewById<LitCornerImageView>(2131362082, itemView) ?: missingView(2131362082)
        val contentCl = ViewBindingUtils.findChildViewById<ConstraintLayout>(2131362567, itemView) ?: missingView(2131362567)
        val emptyCl = ViewBindingUtils.findChildViewById<ConstraintLayout>(2131362818, itemView) ?: missingView(2131362818)
        ViewBindingUtils.findChildViewById<ConstraintLayout>(2131364038, itemView) ?: missingView(2131364038)
        val tvLevel = ViewBindingUtils.findChildViewById<TextView>(2131364040, itemView) ?: missingView(2131364040)
        ViewBindingUtils.findChildViewById<TextView>(2131364509, itemView) ?: missingView(2131364509)
        ViewBindingUtils.findChildViewById<ImageView>(2131364636, itemView) ?: missingView(2131364636)
        val tvType = ViewBindingUtils.findChildViewById<TextView>(2131366200, itemView) ?: missingView(2131366200)
        CornerImageCardBinding(itemView as ConstraintLayout, avatar, contentCl, emptyCl, tvLevel, tvType, 1)

        val userInfo = item.partner?.userInfo
        if (item.partner == null) {
            contentCl.isVisible = false
            emptyCl.isVisible = true
            // The empty placeholder is a square one column wide, so empty and filled slots line up
            // in the grid.
            emptyCl.updateLayoutParams {
                width = itemWidth
                height = itemWidth
            }
        } else {
            emptyCl.isVisible = false
            contentCl.isVisible = true
            // The height wraps so the card can grow to fit the square avatar and the text below
            // it.
            contentCl.updateLayoutParams {
                width = itemWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            userInfo?.let {
                loadImageSimple(it.avatar, avatar)
                avatar.setOnClickListener(PartnerSeatClickListener(avatar, it, 1))
            }
            // The avatar is sized even when userInfo is null, so the card keeps its shape without
            // an image.
            avatar.updateLayoutParams {
                width = itemWidth
                height = itemWidth
            }
            tvLevel.text = "Lv " + item.partner.level
            tvType.text = item.partner.type.replaceFirstChar { it.uppercase() }

            // The badge background follows the raw, lowercase type, while any other value is only
            // logged.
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
                    Log.d("UserDetailPartnerListAdapter", "unknown type: ${item.partner}")
                }
            }
        }
    }
}
