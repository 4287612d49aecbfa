/*
 * Shows a purchase dialog listing PaymentManager.bundleProducts in a three-column grid, together
 * with the current user's remaining accost times. onCreateView checks the required children and
 * builds a DiamondBuyBinding. onViewCreated registers the dialog on EventBus and onDestroyView
 * unregisters it, so purchase success and error events dismiss the dialog only while its view
 * exists. Product selection lives in the adapter's selectedPosition and changes only through
 * selectPosition. The buy button's listener is given the adapter, so the selection is read when
 * the button is clicked.
 */
package com.sylabex.bill

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import app.callback.ClickDispatcher
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils
import analytics.Analytics
import app.ui.binding.DiamondBuyBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.BuyAccostTimesErrorEvent
import events.BuyAccostTimesSuccessEvent
import views.ViewFinder

class BuyAccostTimesDialog : HiltCompatFragment() {
    lateinit var binding: DiamondBuyBinding


    companion object {
        /**
         * Held in the companion, so it is shared by every instance; it must be set before the
         * dialog's view is created, because onViewCreated reads it for the impression event.
         */
        var pageName: String = ""

        val EMPTY_RANGE: AdWebLauncher = AdWebLauncher(1, 0)
    }

    @Subscribe
    fun onBuyAccostTimesErrorEvent(event: BuyAccostTimesErrorEvent) {
        // dismissAllowingStateLoss lets the dialog close even if the event arrives after the
        // fragment state was saved.
        dismissAllowingStateLoss()
        val app: Application = OfoApp.app
        // Shows the pay_failed_notice string after dismissing, so the failure is still reported
        // once the dialog is gone.
        ToastUtils.showToast(
            AppHelper.getContext().getString(R.string.pay_failed_notice),
            0,
            3
        )
    }

    @Subscribe
    fun onBuyAccostTimesSuccessEvent(event: BuyAccostTimesSuccessEvent) {
        dismissAllowingStateLoss()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root must be a ConstraintLayout for the cast that builds
        // the binding.
        val view = inflater.inflate(2131559177, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362216
        val buyButton = ViewFinder.findChildViewById(2131362216, view) as TextView?
        if (buyButton != null) {
            missingId = 2131362812
            if ((ViewFinder.findChildViewById(2131362812, view) as TextView?) != null) {
                missingId = 2131363249
                if ((ViewFinder.findChildViewById(2131363249, view) as TopCropImageView?) != null) {
                    missingId = 2131364464
                    val closeButton = ViewFinder.findChildViewById(2131364464, view) as TextView?
                    if (closeButton != null) {
                        missingId = 2131364974
                        val recyclerView = ViewFinder.findChildViewById(2131364974, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131364996
                            // The image views are only checked for presence and are not stored in
                            // the binding.
                            if ((ViewFinder.findChildViewById(2131364996, view) as ImageView?) != null) {
                                missingId = 2131364997
                                val remainingTimes = ViewFinder.findChildViewById(2131364997, view) as TextView?
                                if (remainingTimes != null) {
                                    missingId = 2131365590
                                    if ((ViewFinder.findChildViewById(2131365590, view) as TextView?) != null) {
                                        val layout = view as ConstraintLayout
                                        binding = DiamondBuyBinding(
                                            layout,
                                            closeButton,
                                            remainingTimes,
                                            recyclerView,
                                            buyButton,
                                            0
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup fails; missingId names the first required view that was not
        // found.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Unregistering before super pairs with the registration in onViewCreated, so event
        // handlers never run against a destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        binding.closeButton.setOnClickListener(ClickDispatcher(this, 12))
        binding.remainingTimes.setText(
            LoginModel.currentUser.remaining_accost_times.toString()
        )
        val diamonds = PaymentManager.bundleProducts
        val adapter = AccostTimesProductAdapter(R.layout.item_bundle, null)
        // The adapter's default is 0, so it is reset to -1 here to mean that nothing is selected
        // yet.
        adapter.selectedPosition = -1
        binding.recyclerView.setAdapter(adapter)
        // toMutableList copies the product list, so the adapter's list is separate from
        // PaymentManager's.
        adapter.setNewInstance(diamonds.toMutableList())
        // selectedPosition was just set to -1, so any non-empty list starts on index 1; for
        // example, with three products the middle cell is selected.
        if (!diamonds.isEmpty() && adapter.selectedPosition < 0) {
            selectPosition(1)
        }
        adapter.setOnItemClickListener { _, _, position ->
            selectPosition(
                position
            )
        }
        // The three-column grid lays out six products in two rows.
        binding.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 3))
        binding.buyButton.setOnClickListener(com.chad.library.adapter.base.d_2(2, adapter, this))

        val event = GAEvent("impr")
        event.putString("page_name", pageName)
        Analytics.withParams(
            event,
            "page_element",
            "buy_accost_unfriend",
            "campaign",
            "social"
        )
    }

    /**
     * Does nothing unless the RecyclerView's adapter is an AccostTimesProductAdapter. The position
     * is not range-checked. notifyDataSetChanged rebinds every cell, which clears the old
     * highlight and applies the new one.
     */
    fun selectPosition(position: Int) {
        val adapter = binding.recyclerView.getAdapter()
        if (adapter is AccostTimesProductAdapter) {
            val provider: AccostTimesProductAdapter = adapter
            provider.selectedPosition = position
            provider.notifyDataSetChanged()
        }
    }
}
