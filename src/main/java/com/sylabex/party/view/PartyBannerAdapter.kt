/*
 * Binds match cards of UserInfo, picking one of four view types from match_card_type and one
 * layout per type from layoutIds. convert sizes each card from the screen width, loads the avatar
 * with either name and age or a relative time label, and sets a MessageItemClickListener; the
 * "All" card only gets a PartyCpMenuClickListener.
 */
package com.sylabex.party.view

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.message.custom.MessageItemClickListener
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import app.context.AppHelper
import image.loadImage
import app.thread.TimeUtils

/**
 * The layout id 0 given to the base class is not used for inflation, since onCreateDefViewHolder
 * inflates from layoutIds.
 */
class PartyBannerAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(0, null) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Types 0 and 2 share item_banner and differ only in width; getDefItemViewType returns only 0
     * to 3, so every lookup finds a layout.
     */
    private val layoutIds = SparseIntArray().apply {
        put(0, R.layout.item_banner)
        put(1, R.layout.item_banner_all_participant)
        put(2, R.layout.item_banner)
        put(3, R.layout.item_banner_all_cp)
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val info = item
        when (holder.itemViewType) {
            3 -> {
                holder.itemView.setOnClickListener(PartyCpMenuClickListener(29))
            }
            1 -> {
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                    // Screen width less 81dp: on a 1080 px screen at density 3 that is 1080 - 243
                    // = 837 px.
                    val itemWidth =
                            DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(
                                AppHelper.getApplication(),
                                81f
                            )
                    width = itemWidth
                    height = DensityUtils.dp2px(AppHelper.getApplication(), 98f)
                }
                holder.itemView.isSelected = true
                loadImage(holder.getView<ImageView>(R.id.iv_avatar), info.avatar)

                holder.setText(R.id.tv_name, info.nickname)
                holder.setText(R.id.tv_age, info.age.toString())
                holder.itemView.setOnClickListener(
                    MessageItemClickListener(
                        info,
                        holder,
                        1
                    )
                )
            }
            else -> {
                // Type 2 splits the screen less 89dp in two, type 0 the screen less 97dp in three;
                // at 1080 px and density 3 that is 813 / 2 = 406 px or 789 / 3 = 263 px with
                // integer division.
                val itemWidth = if (holder.itemViewType == 2) {
                    val itemWidthTwo = DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(
                        AppHelper.getApplication(),
                        89f
                    )
                    itemWidthTwo / 2
                } else {
                    val itemWidthOne = DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(
                        AppHelper.getApplication(),
                        97f
                    )
                    itemWidthOne / 3
                }

                holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                    width = itemWidth
                    height = DensityUtils.dp2px(AppHelper.getApplication(), 98f)
                }

                loadImage(holder.getView<ImageView>(R.id.iv_avatar), info.avatar)

                val tvTs = holder.getView<TextView>(R.id.tv_ts)
                val onlineView: View = holder.getView(R.id.bg_semi_white_16_no_stroke)
                onlineView.visibility = if (info.online) View.VISIBLE else View.GONE

                // The card at adapter position 0 always reads "New match"; selection state is set
                // in both branches because holders are reused.
                if (holder.absoluteAdapterPosition == 0) {
                    tvTs.isSelected = true
                    holder.itemView.isSelected = true
                    tvTs.text = "New match"
                } else {
                    tvTs.isSelected = false
                    holder.itemView.isSelected = false
                    // Compares ts with TimeUtils.nowSeconds, both in seconds, and takes the first
                    // bound the age is under; the labels are fixed, so 7200 s gives "1 hour ago"
                    // and 10 days gives "1 day ago". A ts in the future gives a negative age and
                    // "Just now".
                    tvTs.text = when {
                        TimeUtils.nowSeconds() - info.ts < 1.minutes.inWholeSeconds -> "Just now"
                        TimeUtils.nowSeconds() - info.ts < 1.hours.inWholeSeconds -> "1 min ago"
                        TimeUtils.nowSeconds() - info.ts < 1.days.inWholeSeconds -> "1 hour ago"
                        TimeUtils.nowSeconds() - info.ts < 30.days.inWholeSeconds -> "1 day ago"
                        TimeUtils.nowSeconds() - info.ts < 365.days.inWholeSeconds -> "1 month ago"
                        else -> "1 year ago"
                    }
                }

                holder.itemView.setOnClickListener(
                    MessageItemClickListener(
                        info,
                        holder,
                        1
                    )
                )
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // "All" maps to 3, and any other or null type to 0.
        return when (item.match_card_type) {
            "All" -> 3
            "one" -> 1
            "two" -> 2
            else -> 0
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = createBaseViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutIds[viewType], parent, false)
        )
        return holder
    }
}
