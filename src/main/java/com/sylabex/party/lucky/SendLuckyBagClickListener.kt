/*
 * Handles clicks for the controls of the lucky bag sending dialog, with the action fixed by the
 * kind given at construction: 0 opens the payment dialog, 1 sends a lucky bag, 2 and 3 switch to
 * the gift and coin tabs, and any other value switches to the keyword tab. Every branch drops the
 * tap if the target view is not clickable, then makes it unclickable and posts a ClickableRunnable
 * for it 500 ms later, so further taps before then return at once. For sending, the current page
 * of the dialog's view pager picks which fragment is read. Its selection fills both an analytics
 * event and a request map. RequestHelper.request then runs sendLuckyBagRequest with that map,
 * passing results to SendLuckyBagSuccessHandler and failures to SendLuckyBagErrorHandler.
 */
package com.sylabex.party.lucky

import android.view.View
import app.context.AppHelper
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.likebox.ClickableRunnable
import binding.SendLuckyBagBinding
import app.ui.binding.LinearRecyclerBinding

/**
 * kind selects the branch in onClick, so each control needs its own instance. targetView is the
 * view whose clickable flag gates repeated taps.
 */
class SendLuckyBagClickListener(val targetView: View, val dialog: SendLuckyBagDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 // recharge
            -> {
                if (!targetView.isClickable) {
                    return
                }
                // Set before the action runs, so a second tap arriving before the delayed runnable
                // sees the flag cleared and returns at the check above.
                targetView.isClickable = false
                AppHelper.showPaymentDialog(this.dialog.requireContext(), "send_lucky_bag")
                this.targetView.postDelayed(
                    ClickableRunnable(
                        this.targetView,
                        22
                    ), 500L)
            }
            1 // send
            -> {
                if (!this.targetView.isClickable) {
                    return
                }
                targetView.isClickable = false
                // With no current session or room, no request is sent, but the delayed runnable
                // below is still posted.
                val partyId = PartyModel.getInstance().currentSession?.room?.id

                if (partyId != null) {
                    val reportMap = mutableMapOf<String, Any>()
                    reportMap["party_id"] = partyId

                    // The same event object gets the type, price and quantity fields below and is
                    // handed to both the success and error handlers.
                    val sendLuckyBagEvent = com.google.android.gms.measurement.internal.a.f("send_lucky_bag_dialog", "send")
                    val binding = dialog.binding!!
                    val vp = binding.viewPager
                    // Page index and fragment index line up: 0 is gift, 1 is coins, and anything
                    // else is read as keyword from fragments[2].
                    val curPos = vp.currentItem
                    val adapters = dialog.fragments
                    when (curPos) {
                        0 -> { //gift
                            sendLuckyBagEvent.putString("type", "gift")

                            val giftSelected = (adapters[0] as SendLuckyBagGiftFragment)
                                .binding
                                .let { it as LinearRecyclerBinding }
                                .listView
                                .adapter  as SendLuckyBagGiftAdapter
                            // first throws NoSuchElementException when no config is flagged
                            // selected, so sending from the gift page needs a prior selection.
                            val selectedConfig = giftSelected.data.first { it.selected }
                            sendLuckyBagEvent.putInt(selectedConfig.totalPrice, "total_price")

                            reportMap["lucky_bag_type"] = "gift"
                            val luckyBagGiftAdapter = (adapters[0] as SendLuckyBagGiftFragment)
                                .binding
                                .let { it as LinearRecyclerBinding }
                                .listView
                                .adapter  as SendLuckyBagGiftAdapter
                            // The position of the selected config in the adapter's list; for
                            // example, with the third config selected this reports 2.
                            val index = luckyBagGiftAdapter.data.indexOfFirst { it.selected }
                            reportMap["gift_list_index"] = index
                        }
                        1 -> { // coins
                            sendLuckyBagEvent.putString("type", "coins")
                            reportMap["lucky_bag_type"] = "coins"

                            val coinsSelected = adapters[1] as SendLuckyBagCoinAndKeywordFragment
                            val coinsAmount = coinsSelected.selectedCoinAmount()
                            reportMap["amount"] = coinsAmount
                            val coinsNumber = coinsSelected.selectedQuantity()
                            reportMap["quantity"] = coinsNumber

                            // Amount and quantity are read from the fragment again rather than
                            // reusing the values just put into reportMap.
                            sendLuckyBagEvent.putInt(coinsSelected.selectedCoinAmount(), "total_price")
                            sendLuckyBagEvent.putInt(coinsSelected.selectedQuantity(), "quantity")
                        }
                        else -> { //keyword
                            sendLuckyBagEvent.putString("type", "keyword")
                            reportMap["lucky_bag_type"] = "keyword"

                            val keywordSelected = adapters[2] as SendLuckyBagCoinAndKeywordFragment
                            val coinsAmount = keywordSelected.selectedCoinAmount()
                            reportMap["amount"] = coinsAmount
                            val coinsNumber = keywordSelected.selectedQuantity()
                            reportMap["quantity"] = coinsNumber

                            val keywordSelectedBinding = keywordSelected.binding as SendLuckyBagBinding
                            val keywordCl = keywordSelectedBinding.keywordCl
                            val editText = keywordSelectedBinding.keywordInput
                            // When the keyword section is not visible, no text is taken from the
                            // input at all.
                            val visibility = keywordCl.visibility
                            // the hint is reported when no keyword was typed
                            val text = if (visibility == View.VISIBLE) {
                                (if (editText.text.isNullOrEmpty()) editText.hint else editText.text).toString()
                            } else {
                                ""
                            }
                            reportMap["keyword"] = text

                            sendLuckyBagEvent.putInt(keywordSelected.selectedCoinAmount(), "total_price")
                            sendLuckyBagEvent.putInt(keywordSelected.selectedQuantity(), "quantity")
                        }
                    }

                    val scope = kotlin.jvm.internal.s_2.j(dialog)
                    val success = SendLuckyBagSuccessHandler(dialog, sendLuckyBagEvent)
                    // The success handler runs only for a non-null result.
                    RequestHelper.request(scope, { sendLuckyBagRequest(reportMap) },
                        { it?.let(success) },
                        SendLuckyBagErrorHandler(dialog, sendLuckyBagEvent)
                    )
                }

                // Posted whether or not a request was made, so the send button is handled the same
                // way in both cases.
                this.targetView.postDelayed(
                    ClickableRunnable(
                        this.targetView,
                        23
                    ), 500L)
            }
            2 // gift tab
            -> {
                if (!targetView.isClickable) {
                    return
                }
                targetView.isClickable = false
                // Tab indices match the view pager pages read in the send branch: 0 gift, 1 coins,
                // 2 keyword.
                dialog.selectTab(0)
                this.targetView.postDelayed(
                    ClickableRunnable(
                        this.targetView,
                        24
                    ), 500L)
            }
            3 // coin tab
            -> {
                if (!targetView.isClickable) {
                    return
                }
                targetView.isClickable = false
                dialog.selectTab(1)
                this.targetView.postDelayed(
                    ClickableRunnable(
                        this.targetView,
                        25
                    ), 500L)
            }
            else // keyword tab
            -> {
                if (!targetView.isClickable) {
                    return
                }
                targetView.isClickable = false
                dialog.selectTab(2)
                this.targetView.postDelayed(
                    ClickableRunnable(
                        this.targetView,
                        26
                    ), 500L)
            }
        }
    }
}
