/*
 * Builds each medal wall row. convert sets the name, the icon and a selected state, then
 * bindActionViews decides which of the two action buttons shows. A medal with receiveTs above zero
 * counts as received. A received but unworn medal shows the wear button, while worn or unreceived
 * medals show the unwear button, labelled either as worn or with a status text from DialogUtils.
 */
package com.sylabex.party.medal

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loadImageSimple
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.common.reflect.s_2
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import com.sylabex.party.R
import dialogs.DialogUtils

/**
 * 封装的勋章墙适配器
 */
class MedalWallAdapter(val activity: MedalWallActivity) : BaseQuickAdapter<Medal, BaseViewHolder>(R.layout.item_medal_wall, null) {

    companion object {
        const val TYPE_DEFAULT : Int = 0
    }

    /**
     * 绑定佩戴或卸下
     * @param wearButton  佩戴的按钮
     * @param unWearButton 卸下的按钮
     * @param item 目标勋章信息
     */
    fun bindActionViews(wearButton : TextView, unWearButton : TextView, item : Medal) {
        // For example, receiveTs 0 with isWear false falls to the else branch, so an unreceived
        // medal never gets a wear click listener.
        if (!item.isWear && item.receiveTs > 0) {
            // INVISIBLE rather than GONE keeps both buttons' space in the layout, so the row does
            // not shift.
            unWearButton.setVisibility(View.INVISIBLE)
            wearButton.setVisibility(View.VISIBLE)
            wearButton.setOnClickListener(WearButtonClickListener(wearButton, activity, item, this, wearButton, unWearButton, 0))
        } else {
            unWearButton.setVisibility(View.VISIBLE)
            wearButton.setVisibility(View.INVISIBLE)
            // Both branches below overwrite this label, so the final text is decided there.
            unWearButton.setText(if (item.receiveTs > 0) activity.getString(R.string.wear_medal_worn) else DialogUtils.medalStatusText(item))
            if (item.isWear) {
                unWearButton.setTextColor(Color.parseColor("#FF14DA9F"))
                unWearButton.setText(activity.getString(R.string.wear_medal_worn))
                unWearButton.setOnClickListener(WearButtonClickListener(unWearButton, activity, item, this, wearButton, unWearButton, 1))
            } else {
                unWearButton.setTextColor(Color.parseColor("#99ffffff"))
                unWearButton.setText(DialogUtils.medalStatusText(item))
                // Recycled row views can still carry a listener from an earlier medal, so it is
                // cleared here.
                unWearButton.setOnClickListener(null)
            }
        }
    }

    /**
     * 初始化界面
     */
    override fun convert(holder: BaseViewHolder, item: Medal) {
        // The selected state marks received medals, so the layout can style them apart from
        // unreceived ones.
        holder.itemView.setSelected(item.receiveTs > 0)
        holder.setText(R.id.tv_medal_name, item.name)
        val medalIcon = holder.getView<ImageView>(R.id.img_medal_icon)
        medalIcon.loadImageSimple(item.fileId)
        bindActionViews(holder.getView(R.id.tv_wear), holder.getView(R.id.tv_un_wear), item)
        s_2.w(medalIcon, item.receiveTs <= 0)
        medalIcon.setOnClickListener(ThrottledClickListener(medalIcon, activity, item, 5))
    }
}
