/*
 * Handles taps in LikeBoxPurchaseDialog, chosen by tag: 0 sends the purchase, 1 closes the dialog,
 * 2 opens LikeBoxConfirmDialog, 3 and 4 pick a probability, and 5 to 7 and any other tag pick an
 * amount. The choice branches write the dialog's selected fields and ask it to redraw, and the
 * purchase branch reads those same fields back. Every branch drops taps while the view is
 * unclickable and posts ClickableRunnable to run 500 ms later.
 */
package com.sylabex.party.likebox

import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel

import android.view.View
import com.sylabex.ofo.network.RequestHelper

class LikeBoxPurchaseClickListener(
    private val view: View,
    private val dialog: LikeBoxPurchaseDialog,
    private val tag: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The probability is captured at tap time and handed to the success callback,
                    // so the success dialog gets the value that was sent even if the selection
                    // changes while the request runs.
                    val probability = dialog.selectedProbability
                    RequestHelper.request(
                        kotlin.jvm.internal.s_2.j(dialog),
                        {
                            // The body carries the current room id (or an empty string when there
                            // is no session or room) together with the selected box, amount and
                            // probability. A non-null result is passed to
                            // ShowPurchaseSuccessDialog, a null result does nothing, and failures
                            // go to ShowErrorToast.
                            RequestHelper.api.create(PartyApi::class.java).buyLikeBox(
                                mapOf(
                                    "party_id" to (PartyModel.getInstance().currentSession?.room?.id ?: ""),
                                    "like_box_id" to dialog.selectedBoxId,
                                    "amount" to dialog.selectedAmount,
                                    "probability" to dialog.selectedProbability,
                                )
                            )
                        },
                        { result -> result?.let(ShowPurchaseSuccessDialog(dialog, probability)) },
                        ShowErrorToast
                    )
                    view.postDelayed(ClickableRunnable(view, 9), 500L)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.dismissAllowingStateLoss()
                    view.postDelayed(ClickableRunnable(view, 1), 500L)
                }
            }
            2 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val context = dialog.context
                    if (context != null) {
                        LikeBoxConfirmDialog.show(context)
                    }
                    view.postDelayed(ClickableRunnable(view, 2), 500L)
                }
            }
            3 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Tags 3 and 4 map to probabilityList positions 0 and 1, so a list with fewer
                    // entries throws IndexOutOfBoundsException.
                    dialog.selectedProbability = dialog.buyOptions.probabilityList[0]
                    dialog.updateProbabilitySelection()
                    view.postDelayed(ClickableRunnable(view, 3), 500L)
                }
            }
            4 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.selectedProbability = dialog.buyOptions.probabilityList[1]
                    dialog.updateProbabilitySelection()
                    view.postDelayed(ClickableRunnable(view, 4), 500L)
                }
            }
            5 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Tags 5, 6 and 7 map to amountList positions 0 to 2, and any other tag maps
                    // to position 3. The list therefore needs four entries for every amount button
                    // to avoid IndexOutOfBoundsException.
                    dialog.selectedAmount = dialog.buyOptions.amountList[0]
                    dialog.updateAmountSelection()
                    view.postDelayed(ClickableRunnable(view, 5), 500L)
                }
            }
            6 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.selectedAmount = dialog.buyOptions.amountList[1]
                    dialog.updateAmountSelection()
                    view.postDelayed(ClickableRunnable(view, 6), 500L)
                }
            }
            7 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.selectedAmount = dialog.buyOptions.amountList[2]
                    dialog.updateAmountSelection()
                    view.postDelayed(ClickableRunnable(view, 7), 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.selectedAmount = dialog.buyOptions.amountList[3]
                    dialog.updateAmountSelection()
                    view.postDelayed(ClickableRunnable(view, 8), 500L)
                }
            }
        }
    }
}
