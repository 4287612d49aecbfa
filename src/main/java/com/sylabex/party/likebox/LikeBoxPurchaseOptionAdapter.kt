/*
 * Binds each LikeBoxBuyOption to a purchase row. The row and its icon are marked selected when the
 * option's boxId matches the dialog's selectedBoxId, the price and gift count are formatted from
 * string resources with the number highlighted, and the option's rewards fill a horizontal strip.
 * Selection state is read from the dialog, so it only changes on screen when rows are rebound.
 */
package com.sylabex.party.likebox

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import ui.grid.SpaceItemDecoration

/**
 * LikeBox 购买选项列表适配器
 */
class LikeBoxPurchaseOptionAdapter(
    private val dialog: LikeBoxPurchaseDialog
) : BaseQuickAdapter<LikeBoxBuyOption, BaseViewHolder>(R.layout.item_like_box_purchase_option) {

    /** Shows [items] as the purchase options. */
    fun setItems(items: List<LikeBoxBuyOption>?) {
        setList(items)
    }

    override fun convert(holder: BaseViewHolder, option: LikeBoxBuyOption) {
        val tvCurrency = holder.itemView
        tvCurrency.isSelected = option.boxId == dialog.selectedBoxId

        val llView = holder.getView<View>(R.id.ll_currency)
        llView.setOnClickListener(ThrottledClickListener(llView, dialog, option, 4))

        holder.getView<ImageView>(R.id.iv_currency).isSelected = option.boxId == dialog.selectedBoxId

        // 价格
        val price = option.price
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val priceText = String.format(dialog.getString(R.string.like_box_pay_coin), price.toString())
        val spannableString = SpannableString(priceText)

        // The number is found by searching the formatted text for its first occurrence. With price
        // 100 and the template "Pay %s", the text is "Pay 100", start is 4 and end is 7. If the
        // number does not appear, start is -1 and the plain text is shown.
        val start = priceText.indexOf(price.toString())
        val end = start + price.toString().length

        if (start < 0) {
            tvPrice.text = priceText
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#cc261005")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Both spans cover the same range: a fixed colour and a size of 16, where the true
            // flag makes the size device-independent.
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPrice.text = spannableString
        }

        // 赠送数量
        val rewardCount = option.rewardCount
        val tvSendCount = holder.getView<TextView>(R.id.tv_send_count)
        val sendText = String.format(dialog.getString(R.string.like_box_send), rewardCount.toString())
        val sendSpannableString = SpannableString(sendText)

        // The gift count repeats the price logic with the like_box_send template, so the same -1
        // fallback applies.
        val sendStart = sendText.indexOf(rewardCount.toString())
        val sendEnd = sendStart + rewardCount.toString().length

        if (sendStart < 0) {
            tvSendCount.text = sendText
        } else {
            sendSpannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#cc261005")),
                sendStart,
                sendEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sendSpannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                sendStart,
                sendEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvSendCount.text = sendSpannableString
        }

        // 奖励列表
        val rvGifts = holder.getView<RecyclerView>(R.id.rv_gift_list)
        // The inner adapter, layout manager and 12 dp spacing are created only on a row's first
        // bind. Later binds reuse them and just pass in the option's resources.
        if (rvGifts.adapter == null) {
            rvGifts.adapter = LikeBoxResourceAdapter()
            rvGifts.layoutManager = LinearLayoutManager(rvGifts.context, RecyclerView.HORIZONTAL, false)
            rvGifts.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(rvGifts, 12f), 0))
        }
        (rvGifts.adapter as LikeBoxResourceAdapter).B(option.resources)
    }
}
