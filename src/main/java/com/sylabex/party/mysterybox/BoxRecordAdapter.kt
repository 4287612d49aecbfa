/*
 * Binds box records into list rows. viewType 0 shows a claimed box with the claimer's avatar, name
 * and rank; viewType 1 shows an unclaimed box with its count. The constructor picks the row layout
 * from viewType, and convert picks the matching binding branch, so each adapter must receive only
 * the model type its viewType expects. Both branches look up their child views on every bind and
 * show the days of validity in the same way.
 */
package com.sylabex.party.mysterybox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InfoCardBinding
import app.ui.binding.TitleIconItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import image.loadImageSimple
import views.ViewLookup

class BoxRecordAdapter(val viewType: Int) : BaseQuickAdapter<Any, BaseViewHolder>(if (viewType != 1) 2131558931 else 2131558932, null)
{
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Id of the first required view that could not be found
        var defaultRes = 2131365789
        when (this.viewType) {
            0 -> {
                val box: BoxClaimedModel = item as BoxClaimedModel
                val itemView: View = holder.itemView
                // Lookups run in a fixed order; a null at any step leaves defaultRes on that
                // view's id and falls through to the throw below.
                val ivAvatar = ViewLookup.findChildViewById(2131363403, itemView) as LitCornerImageView?
                if (ivAvatar != null) {
                    val ivGift = ViewLookup.findChildViewById(2131363528, itemView) as ImageView?
                    if (ivGift != null) {
                        val tvDays = ViewLookup.findChildViewById(2131365789, itemView) as TextView?
                        if (tvDays != null) {
                            defaultRes = 2131365878
                            val tvRank = ViewLookup.findChildViewById(2131365878, itemView) as TextView?
                            if (tvRank != null) {
                                defaultRes = 2131365952
                                val tvName = ViewLookup.findChildViewById(2131365952, itemView) as TextView?
                                if (tvName != null) {
                                    InfoCardBinding(itemView as ConstraintLayout, ivAvatar, ivGift, tvDays, tvRank, tvName, 0)
                                    // Rank is the absolute position plus one, so the first row
                                    // reads "1".
                                    tvRank.text = (holder.getAbsoluteAdapterPosition() + 1).toString()
                                    loadImageSimple(box.user_info.avatar, ivAvatar)
                                    loadImageSimple(box.thumbnail, ivGift)
                                    // A value above 1 picks one string resource and 1 or less
                                    // picks the other, each given the day count. The text is
                                    // hidden at 0 or fewer days, so 5 days shows and 0 hides.
                                    tvDays.text = context.getString(if (box.valid_days > 1) 2131887708 else 2131887707, box.valid_days)
                                    tvDays.setVisibility(if (box.valid_days > 0) 0 else 8)
                                    tvName.setText(box.user_info.nickname)
                                    return
                                }
                            }
                        }
                    } else {
                        defaultRes = 2131363528
                    }
                } else {
                    defaultRes = 2131363403
                }
                // getResourceName turns the id into its resource name for the message, and it
                // throws if the resources do not know the id.
                val resourceName = itemView.getResources().getResourceName(defaultRes)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                val box2: BoxUnclaimedModel = item as BoxUnclaimedModel
                val itemView: View = holder.itemView
                // The unclaimed layout has no avatar, rank or name, so only three views are
                // required.
                val ivGift = ViewLookup.findChildViewById(2131363528, itemView) as ImageView?
                if (ivGift != null) {
                    val tvDays = ViewLookup.findChildViewById(2131365789, itemView) as TextView?
                    if (tvDays != null) {
                        defaultRes = 2131365967
                        val tvNum = ViewLookup.findChildViewById(2131365967, itemView) as TextView?
                        if (tvNum != null) {
                            TitleIconItemBinding(itemView as ConstraintLayout, ivGift, tvDays, tvNum, 2)
                            loadImageSimple(box2.thumbnail, ivGift)
                            // The count reads as "x" followed by the number; for example, num 2
                            // shows "x2".
                            tvNum.text = ("x" + box2.num)
                            tvDays.text = context.getString(if (box2.valid_days > 1) 2131887708 else 2131887707, box2.valid_days)
                            tvDays.setVisibility(if (box2.valid_days > 0) 0 else 8)
                            return
                        }
                    }
                } else {
                    defaultRes = 2131363528
                }
                val resourceName = itemView.getResources().getResourceName(defaultRes)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
