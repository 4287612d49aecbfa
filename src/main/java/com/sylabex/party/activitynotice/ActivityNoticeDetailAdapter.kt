/*
 * Renders each ActivityNoticeInfo as a divided card in a BaseQuickAdapter list. convert first
 * looks up seven child views of the row and stops with a NullPointerException naming the first one
 * it cannot find. It then fills the poster, start time, subscriber count and description. The
 * share area appears only when the notice's user_id belongs to the logged-in user, and taps on the
 * share text go to a PartyClickListener that holds this adapter and the item.
 */
package com.sylabex.party.activitynotice

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ActivityNoticeInfo
import app.ui.binding.ItemDividedCardBinding
import helper.ViewUtils
import image.loadImageWithPlaceholder

class ActivityNoticeDetailAdapter(layoutResId: Int, data: MutableList<ActivityNoticeInfo>?) :
    BaseQuickAdapter<ActivityNoticeInfo, BaseViewHolder>(layoutResId, data) {

    /** Set by the notice dialog for a row's menu. */
    var onMenuClick: ((ActivityNoticeInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ActivityNoticeInfo) {
        val itemView = holder.itemView
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131362457
        val clShare = ViewUtils.findChildViewById(2131362457, itemView) as ConstraintLayout?
        if (clShare != null) {
            missingId = 2131362768
            val dividerView = ViewUtils.findChildViewById(2131362768, itemView)
            if (dividerView != null) {
                missingId = 2131363646
                val ivPoster = ViewUtils.findChildViewById(2131363646, itemView) as LitCornerImageView?
                if (ivPoster != null) {
                    missingId = 2131365791
                    val descriptionTv = ViewUtils.findChildViewById(2131365791, itemView) as TextView?
                    if (descriptionTv != null) {
                        missingId = 2131365842
                        val joinCountTv = ViewUtils.findChildViewById(2131365842, itemView) as TextView?
                        if (joinCountTv != null) {
                            missingId = 2131366089
                            val shareTv = ViewUtils.findChildViewById(2131366089, itemView) as TextView?
                            if (shareTv != null) {
                                missingId = 2131366128
                                val timeTv = ViewUtils.findChildViewById(2131366128, itemView) as TextView?
                                if (timeTv != null) {
                                    ItemDividedCardBinding(
                                        itemView as ConstraintLayout, clShare, dividerView, ivPoster,
                                        descriptionTv, joinCountTv, shareTv, timeTv, 0
                                    )
                                    ivPoster.loadImageWithPlaceholder(item.background, R.drawable.bg_placeholder_16)
                                    timeTv.text = item.start_time
                                    // toString matters here: if an Int were handed to setText, it
                                    // would be read as a string resource ID rather than shown as a
                                    // number.
                                    joinCountTv.text = item.subscribe_num.toString()
                                    descriptionTv.text = item.description
                                    val layout = clShare
                                    // Visibility is set on every bind, whichever way it goes, so a
                                    // recycled row that showed the share area for the owner's
                                    // notice hides it again for another user's notice.
                                    layout.isVisible = LoginModel.isCurrentUser(item.user_id)
                                    // Type 0 selects which action the shared PartyClickListener
                                    // runs; the item is captured for this bind only.
                                    shareTv.setOnClickListener(PartyClickListener(0, this, item))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if, for example, the poster image is absent,
        // missingId already holds 2131363646 because it was assigned just before that lookup.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
