/*
 * Lets the user pick a boost pack from PaymentManager.vipProducts in a three-column grid and start
 * a payment for it, while showing the remaining boost count. Between onViewCreated and
 * onDestroyView it listens on the EventBus. A purchase success refreshes the count and opens
 * BuyBoostTimesSuccessDialog with the bought times and the source. A purchase error closes the
 * dialog and shows a toast.
 */
package com.sylabex.ofo.business.home.boost

import analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.ranking.toast
import databinding.DialogBuyBoostTimesBinding
import events.BuyAccostTimesErrorEvent
import app.eventbus.EventBus
import app.eventbus.Subscribe
import ui.showDialog

class BuyBoostTimesDialog : BaseDialogFragment() {

    private lateinit var binding: DialogBuyBoostTimesBinding
    private var source = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogBuyBoostTimesBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering here undoes the registration in onViewCreated, so no handler runs against
        // this view after it is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val products = PaymentManager.vipProducts
        binding.countView.text = BoostHelper.remainingBoostTimes().toString()
        val adapter = BoostTimesAdapter(R.layout.item_buy_boost_times, null)
        // The grid starts with no row selected, then preselects index 1, the second pack, when
        // products exist. With a single product that index has no row.
        adapter.selectedPosition = -1
        binding.iconView.adapter = adapter
        adapter.setNewData(products.toMutableList())
        if (products.isNotEmpty() && adapter.selectedPosition < 0) {
            setSelectedTimes(1)
        }
        adapter.setOnItemClickListener { _, _, pos ->
            setSelectedTimes(pos)
        }

        binding.iconView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.infoView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.subtitleView.setOnClickListener {
            // getOrNull turns a -1 or out-of-range selection into no action instead of an
            // exception.
            adapter.data.getOrNull(adapter.selectedPosition)?.let { product ->
                androidx.work.n_2.startGooglePay(requireContext(), product)
            }
        }

        // The success handler reads source later, so it sees this value.
        source = arguments?.getString("source", "home") ?: "home"
        val event = GAEvent("impr")
        event.putString("page_name", source)
        EventTracker.track(event, "page_element", "buy_boost_times", "campaign", "social")
    }

    fun setSelectedTimes(pos: Int) {
        (binding.iconView.adapter as? BoostTimesAdapter)?.let {
            it.selectedPosition = pos
            // Rebinding every row clears the old highlight as the new one is drawn.
            it.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onBuySuccess(event: BuyBoostSuccess) {
        binding.countView.text = BoostHelper.remainingBoostTimes().toString()
        showDialog(requireContext(), BuyBoostTimesSuccessDialog().apply {
            arguments = bundleOf(
                "currentTimes" to event.currentTimes, "source" to source
            )
        })
        // The picker closes after opening the success popup, which gets the source read in
        // onViewCreated for its own impression event.
        dismiss()
    }

    @Subscribe
    fun onBuyAccostTimesErrorEvent(event: BuyAccostTimesErrorEvent) {
        dismissAllowingStateLoss()
        OfoApp.instance.getString(R.string.ofo_resource_failed).toast(0, 3)
    }

    companion object
}
