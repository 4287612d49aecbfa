/*
 * Renders ActivityNoticeInfo rows as plain corner cards. convert finds the poster image and the
 * description, subscriber-count and time text views, then fills each of them from the item. Unlike
 * the divided card, this row has no share area and no click handling. If any of the four child
 * views is absent, binding stops with a NullPointerException that names the resource of the first
 * one not found.
 */
package com.sylabex.party.activitynotice

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.party.entity.ActivityNoticeInfo
import app.ui.binding.ItemCornerCardBinding
import helper.ViewUtils
import image.loadImageWithPlaceholder

class ActivityNoticeSimpleAdapter(layoutResId: Int, data: MutableList<ActivityNoticeInfo>?) :
    BaseQuickAdapter<ActivityNoticeInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ActivityNoticeInfo) {
        val itemView = holder.itemView
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131363646
        val ivPoster = ViewUtils.findChildViewById(2131363646, itemView) as LitCornerImageView?
        if (ivPoster != null) {
            missingId = 2131365791
            val descriptionTv = ViewUtils.findChildViewById(2131365791, itemView) as TextView?
            if (descriptionTv != null) {
                missingId = 2131365842
                val joinCountTv = ViewUtils.findChildViewById(2131365842, itemView) as TextView?
                if (joinCountTv != null) {
                    missingId = 2131366128
                    val timeTv = ViewUtils.findChildViewById(2131366128, itemView) as TextView?
                    if (timeTv != null) {
                        ItemCornerCardBinding(
                            itemView as ConstraintLayout, ivPoster, descriptionTv, joinCountTv, timeTv, 0
                        )
                        ivPoster.loadImageWithPlaceholder(item.background, R.drawable.bg_placeholder_16)
                        timeTv.text = item.start_time
                        // Converted to a String first, since an Int passed to setText is treated
                        // as a string resource ID.
                        joinCountTv.text = item.subscribe_num.toString()
                        descriptionTv.text = item.description
                        return
                    }
                }
            }
        }
        // missingId holds whichever ID was being looked up when the chain stopped, so the message
        // names exactly one missing view.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
