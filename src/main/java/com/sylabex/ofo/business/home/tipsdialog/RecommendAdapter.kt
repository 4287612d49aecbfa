/*
 * Binds RecommendBean rows in the daily recommendation list and lets each tap toggle a row's
 * selection. The tap handler tracks a select or cancel event with the user's virtual id, refreshes
 * only that row and notifies the optional DailyRecommendDialogRef. convert then fills the
 * selection mark, name, certified badge, avatar and an age-and-city line from the bean's user
 * info.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import com.applovin.exoplayer2.e.i.A_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import image.loadImage

class RecommendAdapter(@LayoutRes layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0x00000000
    }

    var clickListener: DailyRecommendDialogRef? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every data item must be a RecommendBean; any other type throws ClassCastException here.
        val item = item as RecommendBean
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            val gaEvent: GAEvent = A_2.g(
                "daily recommendations",
                if (item.isSelected) "select" else "cancel",
                "social"
            )
            // 用户id
            gaEvent.putString("target_vid", item.userInfo.virtual_uid)
            gaEvent.track()
            notifyItemChanged(holder.layoutPosition)
            // Runs after the row refresh is requested, and nothing happens when no listener is
            // set.
            clickListener?.itemClick(DailyRecommendDialog.defaultFlag, "")
        }
        // The selected mark follows the flag each tap flips (the tap re-binds the row).
        holder.getView<View>(R.id.id_04b7).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.getView<AppCompatTextView>(R.id.name_text).text = item.userInfo.nickname
        holder.getView<View>(R.id.icon_certified).visibility =
            if (item?.userInfo?.certified == true) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.avatar_image).loadImage(item.userInfo.avatar)
        val infoText = StringBuilder()
        infoText.append(item.userInfo.age.toString())
        // The city is appended only when it is non-empty. For example, age 25 with city X gives
        // "25,X", while a null or empty ip_city gives just "25".
        if ((item.userInfo.ip_city?.length ?: 0) > 0) {
            infoText.append(",")
            infoText.append(item.userInfo.ip_city)
        }
        holder.getView<AppCompatTextView>(R.id.info_text).text = infoText.toString()
    }
}
