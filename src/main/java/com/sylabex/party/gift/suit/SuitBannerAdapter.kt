/*
 * Feeds one of the send-suit dialog's two banners. Mode 0 shows SuitGiftResource items as an icon
 * and a name, and any other mode shows RightsInfo items as a single image. buildViewHolder
 * inflates the layout for the mode, and onBindView casts each item to that mode's type, so the
 * list must hold only that type. Tapping an item passes its holder to SuitPageClickListener, which
 * moves the matching banner to that position.
 */
package com.sylabex.party.gift.suit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImageSimple
import app.ui.binding.ImageTextBinding
import app.ui.binding.MultiViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.RightsInfo
import com.sylabex.party.entity.SuitGiftResource
import com.youth.banner.adapter.BannerAdapter

class SuitBannerAdapter(val dialog: PartySendSuitDialog, list: List<Any>, private val mode: Int) : BannerAdapter<Any, BaseViewHolder>(list) {

    fun buildViewHolder(group: ViewGroup): BaseViewHolder = when (mode) {
        0 -> {
            val d: ConstraintLayout = ImageTextBinding.bindAlternate(LayoutInflater.from(group.context).inflate(R.layout.party_send_suit_banner_item, group, false)).constraintRoot
            BaseViewHolder(d)
        }
        else -> {
            val d: FrameLayout = MultiViewBinding.bindFrame(LayoutInflater.from(group.context).inflate(R.layout.party_send_suit_rights_item, group, false)).asFrameLayout()
            BaseViewHolder(d)
        }
    }

    override fun onBindView(holder: BaseViewHolder, data: Any, position: Int, size: Int) {
        when (mode) {
            0 -> {
                val data2 = data as SuitGiftResource
                val view = ImageTextBinding.bindAlternate(holder.itemView)
                view.constraintRoot.setOnClickListener(SuitPageClickListener(dialog, holder, 0))
                view.titleText.text = data2.name
                loadImageSimple(data2.thumbnail, view.iconImage)
            }
            else -> {
                val data3 = data as RightsInfo
                val view2 = MultiViewBinding.bindFrame(holder.itemView)
                // selectedRes is used only for the item at dialog.rightsIndex, so a change of
                // rightsIndex shows only on items that are bound again.
                view2.asFrameLayout().setOnClickListener(SuitPageClickListener(dialog, holder, 1))
                (view2.secondaryView as ImageView).setImageResource(if (dialog.rightsIndex == holder.absoluteAdapterPosition) data3.selectedRes else data3.unselectedRes)
            }
        }
    }

    override fun onCreateHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is not used, because the layout depends only on mode.
        return buildViewHolder( group)
    }
}
