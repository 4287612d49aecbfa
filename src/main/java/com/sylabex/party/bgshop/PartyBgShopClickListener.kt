/*
 * Handles the background shop's clicks, with the constructor's action choosing the behaviour: 0
 * goes back, 1 buys, 2 and 3 may apply the selected gift through updateGiftSelection, and any
 * other value opens PaymentDialog. Actions 1 to 3 read selectedGift and bgShopInfo from the
 * activity at click time and toast when nothing is selected. They all use the same
 * b_2.b(room_point, gift) test, which ends in the party_bg_locked toast when it returns true.
 */
package com.sylabex.party.bgshop

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.internal.b_2
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.OfoApp
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.PaymentDialog
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.VerticalCenterImageSpan

class PartyBgShopClickListener(private val activity: PartyBgShopActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // This null check guards every selectedGift!! below, which re-reads the activity
                // rather than a local copy.
                if (activity.selectedGift == null) {
                    ToastUtils.showToast(activity.getString(R.string.party_no_bg_selected), 0, 3)
                    return
                }

                // A missing bgShopInfo is passed as room_point 0.
                if (b_2.b(activity.bgShopInfo?.room_point ?: 0, activity.selectedGift!!)) {
                    val lockHint = activity.getString(R.string.party_bg_locked)
                    ToastUtils.showToast(lockHint, 0, 3)
                } else {
                    // The confirmation is skipped, and buyBackground runs at once, when the d_2.l
                    // lookup of this key returns true or cardMode is 2.
                    if (!d_2.l(
                            "sp_key_no_show_bg_shop_buy_check", false
                        ) && activity.cardMode != 2
                    ) {
                        // The drawable gets its minimum size as bounds because a Drawable without
                        // bounds is drawn with zero size inside an image span.
                        val drawable = OfoApp.getContext().resources.getDrawable(R.drawable.party_icon_coin)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        val spannableString = SpannableString(
                            activity.selectedGift!!.price.toString()
                        )
                        // The colour covers exactly the price digits, e.g. 0 to 3 for a price of
                        // 300; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFCAD1C"))
                        spannableString.setSpan(
                            colorSpan, 0,
                            activity.selectedGift!!.price.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The order is: fixed prompt, coin icon, a space, coloured price, a
                        // newline, then party_payment_text filled with the gift's name.
                        val content = SpanTextBuilder().apply {
                            append("Sure to spend coins ")
                            appendSpan(
                                VerticalCenterImageSpan(
                                    drawable
                                )
                            )
                            append(" ")
                            append(spannableString)
                            append("\n")
                            append(
                                activity.getString(
                                    R.string.party_payment_text, activity.selectedGift!!.name
                                )
                            )
                        }
                        // The text goes to b_2.k with the pay, cancel and anonymous labels and a
                        // MultiCallbackAdapter(activity, 0); this branch itself never calls
                        // buyBackground.
                        b_2.k(
                            activity,
                            "",
                            content,
                            activity.getString(R.string.pay),
                            activity.getString(R.string.cancel),
                            activity.getString(R.string.anonymous),
                            MultiCallbackAdapter(activity, 0),
                            true,
                            true
                        )
                    } else {
                        activity.buyBackground()
                    }
                }
            }
            2 -> {
                if (activity.selectedGift == null) {
                    ToastUtils.showToast(activity.getString(R.string.party_no_bg_selected), 0, 3)
                    return
                }
                if (b_2.b(activity.bgShopInfo?.room_point ?: 0, activity.selectedGift!!)) {
                    val lockHint = activity.getString(R.string.party_bg_locked)
                    ToastUtils.showToast(lockHint, 0, 3)
                } else {
                    // Passes true to updateGiftSelection, where action 3 passes false.
                    activity.updateGiftSelection(activity.selectedGift!!, true)
                }
            }
            3 -> {
                if (activity.selectedGift == null) {
                    ToastUtils.showToast(activity.getString(R.string.party_no_bg_selected), 0, 3)
                    return
                }
                // canUseFreeCard is checked before the b_2.b test, so a gift it accepts is applied
                // even if b_2.b would return true.
                if (activity.canUseFreeCard(activity.selectedGift!!)) {
                    activity.updateGiftSelection(activity.selectedGift!!, false)
                } else {
                    if (b_2.b(activity.bgShopInfo?.room_point ?: 0, activity.selectedGift!!)) {
                        val lockHint = activity.getString(R.string.party_bg_locked)
                        ToastUtils.showToast(lockHint, 0, 3)
                    } else {
                        val coins = activity.selectedGift?.price ?: 0
                        // The limit defaults to 1000 when bgShopInfo is null and is inclusive: a
                        // price of 1000 or 1200 against 1000 gets the exceeded toast.
                        if (coins >= (activity.bgShopInfo?.free_card_coins ?: 1000)) {
                            val priceTooHigh = activity.getString(R.string.free_card_coins_exceeded)
                            ToastUtils.showToast(priceTooHigh, 0, 3)
                        } else if (activity.bgShopInfo == null || activity.bgShopInfo!!.free_card_num < 1) {
                            val noUserFreeCard = activity.getString(R.string.party_none_can_use)
                            ToastUtils.showToast(noUserFreeCard, 0, 3)
                        }
                    }
                }
            }
            else -> {
                // Any action outside 0 to 3 opens PaymentDialog with an empty string.
                PaymentDialog.show(activity, "")
            }
        }
    }
}
