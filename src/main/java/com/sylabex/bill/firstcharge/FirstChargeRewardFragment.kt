/*
 * Shows one product's coin count and its reward list, both taken from the "dp" and "cr" arguments.
 * It subscribes to EventBus only when both arguments are present. When a BuyProductEvent with the
 * same product_id arrives, it rebuilds the list with the adapter flag set to true instead of the
 * reward's hasCharged value. Registration ends in onDestroyView.
 */
package com.sylabex.bill.firstcharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.ChargeReward
import com.sylabex.bill.DiamondProduct
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.compat.dpToPx
import app.ui.binding.ListPanelBinding
import ui.grid.SpaceItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FirstChargeRewardFragment : BaseCompatFragment<ListPanelBinding>() {

    companion object

    /**
     * Null when the argument is missing or of another type; onViewCreated then leaves the view
     * unfilled.
     */
    private val diamondProduct by lazy {
        arguments?.getSerializable("dp") as? DiamondProduct
    }
    private val chargeReward by lazy {
        arguments?.getSerializable("cr") as? ChargeReward
    }

    @Subscribe
    fun onBuyProductSuccess(ev: BuyProductEvent) {
        // Only reached after the guard in onViewCreated, because EventBus.getDefault().register(this) is never called
        // when either argument is null.
        if (diamondProduct!!.product_id == ev.product.product_id) {
            // The layout manager and spacing are set only if no adapter exists yet, so a second
            // decoration is not stacked on the one added in onViewCreated.
            if (binding.listView.adapter == null) {
                binding.listView.layoutManager =
                    LinearLayoutManager(binding.listView.context, RecyclerView.HORIZONTAL, false)
                binding.listView.addItemDecoration(
                    SpaceItemDecoration(
                        binding.listView.dpToPx(10f),
                        binding.listView.dpToPx(14.5f),
                        binding.listView.dpToPx(15f)
                    )
                )
            }
            // A new adapter replaces the current one rather than updating it, so every row is
            // rebound with the flag set to true.
            binding.listView.adapter = ChargeRewardAdapter(true)
            (binding.listView.adapter as ChargeRewardAdapter).B(
                chargeReward!!.reward
            )
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With either argument missing, the fragment shows nothing and never hears of purchases.
        if (chargeReward == null || diamondProduct == null) {
            return
        }
        EventBus.getDefault().register(this)
        binding.titleView.text = "${diamondProduct!!.diamonds} coins"
        if (binding.listView.adapter == null) {
            binding.listView.layoutManager =
                LinearLayoutManager(binding.listView.context, RecyclerView.HORIZONTAL, false)
            binding.listView.addItemDecoration(
                SpaceItemDecoration(
                    binding.listView.dpToPx(10f),
                    binding.listView.dpToPx(14.5f),
                    binding.listView.dpToPx(15f)
                )
            )
        }
        binding.listView.adapter = ChargeRewardAdapter(chargeReward!!.hasCharged)
        (binding.listView.adapter as ChargeRewardAdapter).B(chargeReward!!.reward)

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPanelBinding {
        return ListPanelBinding.inflate(inflater)
    }
}
