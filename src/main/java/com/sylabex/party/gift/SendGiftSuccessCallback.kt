/*
 * Handles a successful send of a normal gift: it passes the response to model.framesFromShop
 * through k, lowers the local coin balance, reports gift events and tracks a send_success event.
 * For combo gifts sent with both a fragment and a dialog, it then updates the shared
 * PartyGiftComboController state. A different gift ends the running combo. A repeat with the same
 * receivers and gift_num raises the count on the existing PartyGiftComboView. Otherwise a new
 * combo view is attached to the dialog beside the selected gift. Last, it posts a
 * GiftProgressEvent for every send.
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.work.n_2
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.combo.PartyGiftComboController
import com.sylabex.party.gift.combo.PartyGiftComboView
import com.sylabex.party.gift.fragments.BaseGiftListFragment
import events.GiftProgressEvent
import com.sylabex.party.gift.combo.PartyGiftComboClickListener
import kotlin.jvm.internal.s_2
import org.greenrobot.eventbus.EventBus
import views.getAllChildren

/**
 * Built for one send; the map is the request body, and its receivers and gift_num entries drive
 * combo matching and counts.
 */
class SendGiftSuccessCallback(
    private val model: PartyGiftModel,
    private val totalPrice: Int,
    private val gift: Gift,
    private val map: MutableMap<String, Any>,
    private val fragment: BaseGiftListFragment?,
    private val dialog: PartyGiftDialog?,
    private val showPage: String
) :
    Function1<Any, Unit> {
    override fun invoke(it: Any) {

        model.framesFromShop.k(it)

        // The balance is lowered locally by totalPrice, so 500 coins and a price of 120 leave 380.
        PaymentManager.updateCoins(
            PaymentManager.accountInfo.coins - totalPrice
        )

        PartyGiftModel.reportGiftEvents(model)

        GAEvent("send_gift").also {
            it.putString("action", "send_success")
            it.putString("type", "common_gift")
        }.track()

        // Removes a combo view that belongs to another gift before the combo branch runs, and this
        // also happens for non-combo gifts.
        if (gift.id != PartyGiftComboController.currentGift?.id) {
            PartyGiftComboController.removeComboView()
        }

        // The labeled run lets each return@combo skip the rest of the combo handling while still
        // reaching the progress event at the end.
        if (gift.is_combo_gift) run combo@{
            if (fragment != null && dialog != null && gift.is_combo_gift) {
                PartyGiftComboController.source = showPage

                // A repeat needs the same gift id, and sameParams also needs the request's
                // receivers and gift_num to equal those stored in comboParams.
                val sameGift = PartyGiftComboController.currentGift?.id == gift.id
                val params = PartyGiftComboController.comboParams
                val sameParams =
                    map["receivers"] == params["receivers"] && map["gift_num"] == params["gift_num"]
                if (!sameGift) {
                    PartyGiftComboController.endCombo()
                } else if (sameParams) {
                    // If the dialog root is not a ViewGroup or holds no combo view, the combo
                    // branch ends without attaching a new view or restarting the timer.
                    val container = dialog.view as? ViewGroup ?: return@combo
                    val comboView = container.getAllChildren().firstOrNull { it is PartyGiftComboView }
                        ?: return@combo
                    PartyGiftComboController.restartComboTimer()
                    (comboView as PartyGiftComboView).apply {
                        playComboEffect()
                        // Adds this send to the running count: giftNum 2, receiverNum 3 and
                        // comboNum 6 give 12. The label is hidden at 1 and capped at x9999+ above
                        // 9999.
                        comboNum = giftNum * receiverNum + comboNum
                        binding.label.visibility =
                            if (comboNum > 1) View.VISIBLE else View.GONE
                        binding.label.text =
                            if (comboNum > 9999) "x9999+" else "x$comboNum"
                    }
                    return@combo
                }
                // Only when no combo gift is recorded are the gift, comboLevel and params set,
                // with combo "0". A same-gift send with different params keeps the stored ones.
                if (PartyGiftComboController.currentGift == null) {
                    PartyGiftComboController.currentGift = gift
                    PartyGiftComboController.comboLevel =
                        totalPrice
                    params.let {
                        it.putAll(map)
                        it["combo"] = "0"
                    }
                }
                // An exception while building or placing the view is printed and swallowed, so the
                // timer restart and the progress event still run.
                try {
                    PartyGiftComboController.giftDialog = dialog
                    val container = dialog.view as? ViewGroup

                    // A view is attached only when the dialog holds no PartyGiftComboView yet, so
                    // there is one combo view per dialog.
                    if (container?.getAllChildren()?.firstOrNull { it is PartyGiftComboView } == null) {
                        val comboView = PartyGiftComboView(fragment.requireContext())
                        comboView.apply {
                            // Counts fall back to 1 when receivers or gift_num are missing or of
                            // another type; 3 receivers with gift_num 2 start at 6.
                            receiverNum = (params["receivers"] as? ArrayList<*>)?.size ?: 1
                            giftNum = params["gift_num"] as? Int ?: 1
                            comboNum = receiverNum * giftNum
                            comboClickListener = PartyGiftComboClickListener()
                        }

                        // Subtracting the dialog root's screen position from the selected view's
                        // position places the combo view relative to the dialog.
                        val targetViewLocal = IntArray(2)
                        fragment.getSelectedView()!!.getLocationOnScreen(targetViewLocal)
                        val dialogViewLocal = IntArray(2)
                        dialog.requireView().getLocationOnScreen(dialogViewLocal)

                        // A ConstraintLayout root is positioned through a ConstraintSet cloned
                        // from it, so its existing constraints are kept. Any other root gets
                        // margin layout params instead.
                        if (dialog.requireView() is ConstraintLayout) {
                            val dialogView = dialog.requireView() as ConstraintLayout
                            comboView.id = View.generateViewId()
                            dialogView.addView(comboView)
                            ConstraintSet().apply {
                                clone(dialogView)
                                // marginTop(18dp)
                                connect(
                                    comboView.id,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP,
                                    targetViewLocal[1] - dialogViewLocal[1] - s_2.h(18f),
                                )
                                // alignment start
                                connect(
                                    comboView.id,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START,
                                    targetViewLocal[0] - dialogViewLocal[0] - (s_2.h(105f) - fragment.getSelectedView()!!.width) / 2,
                                )
                                applyTo(dialogView)
                            }
                        } else {
                            // marginTop(18dp)
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The start margin centers a box of width s_2.h(105f) over the
                                // selected view. Selected x 400, dialog x 0, width 100 and
                                // s_2.h(105f) of 300 give 400 - (300 - 100) / 2 = 300.
                                topMargin = targetViewLocal[1] - dialogViewLocal[1] - s_2.h(18f)
                                // alignment start
                                marginStart = targetViewLocal[0] - dialogViewLocal[0] - (s_2.h(105f) - fragment.getSelectedView()!!.width) / 2
                            }
                            (dialog.requireView() as ViewGroup).addView(
                                comboView,
                                layoutParams
                            )
                        }

                        PartyGiftComboController.pendingFinish = false

                        n_2.m().apply {
                            pageName = "party_name"
                            pageElement = "combo"
                            campaign = "party"
                        }.track()

                        val text = "attach PartyGiftComboView"
                        val message = StringBuilder().apply {
                            if (!TextUtils.isEmpty(text)) {
                                append(text)
                            }
                        }.toString()
                        if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(message)) {
                            LogUtils.log(3, 2, "PartyGiftComboController", message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Runs for a new combo, for a same-gift send with different params and after a
                // caught exception.
                PartyGiftComboController.restartComboTimer()

            }
        }
        // Progress comes from the request map, not the combo state: gift_num 2 to 3 receivers
        // gives 6, and a missing entry gives 0.
        val eventTotoalValue = (map["gift_num"] as? Int ?: 0) * ((map["receivers"] as? List<*>)?.size ?: 0)

        EventBus.getDefault().post(GiftProgressEvent(eventTotoalValue, gift))

    }
}
