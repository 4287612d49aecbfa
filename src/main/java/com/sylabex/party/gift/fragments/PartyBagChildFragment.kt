package com.sylabex.party.gift.fragments

import app.gift.adapter.GiftAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyNoopMarker
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.PartyGiftModel
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.GiftMedalEvent
import events.GiftProgressEvent
import events.MedalObtainEvent

class PartyBagChildFragment : PartyBagFragmentHiltBase() {
    private val viewModel by viewModels<PartyGiftModel>()

    private var adapter: GiftAdapter? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onObtainMedalEvent(event: MedalObtainEvent) {
        adapter?.data?.forEach {
            if (it.id == event.giftId) {
                it.medal_info = event.medalInfo
                EventBus.getDefault().post(GiftMedalEvent(it.id, it.medal_info))
            }
        }
    }

    @Subscribe
    fun onPartyBagResourcesRefresh(event: PartyNoopMarker) {
        viewModel.getBackpackResource()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        binding.flExpirationView.visibility = View.VISIBLE
        binding.flExpirationView.setOnClickListener(PartyCpMenuClickListener(9))

        viewModel.apply {
            LiveDataUtils.observe(this@PartyBagChildFragment, backpackResources) { data ->
                if (adapter == null) {
                    // The adapter is created and bound only on the first emission; later emissions
                    // just replace its data.
                    adapter = GiftAdapter(1)
                    bindAdapter(adapter)
                }

                adapter?.C(data.toMutableList())
                // Selects the first item by default; a target gift below overrides this.
                adapter?.onItemClick(DEFAULT_VALUE)
                binding.llEmpty.isVisible = data.isEmpty()
                binding.giftRecycler.isVisible = data.isNotEmpty()

                // 定位到目标礼物
                targetGiftId?.takeIf { it.isNotEmpty() }?.let { giftId ->
                    val index = adapter?.data?.indexOfFirst { it.id == giftId }
                    // An unknown gift id falls back to the first item rather than -1.
                    val position = (index?.takeIf { it >= 0 } ?: DEFAULT_VALUE)
                    adapter?.onItemClick(position)
                    binding.giftRecycler.scrollToPosition(position)
                }
            }
            LiveDataUtils.observe(this@PartyBagChildFragment, onError) {
                it.message?.let { message ->
                    ToastUtils.showToast(
                        message, 0, 3
                    )
                }
            }

            // Loaded after both observers are attached so the first result and any error are
            // delivered.
            getBackpackResource()
        }
    }

    override fun onWalletUpdated(event: GiftProgressEvent) {
        adapter?.data?.forEach {
            if (it.id == event.gift.id) {
                // Progress is capped at requiredProcess; once reached, the medal event is posted.
                // E.g. userProcess 8, required 10, progress 3: 11 is not below 10, so it becomes
                // 10 and the event fires.
                if (it.medal_info.userProcess + event.progress < it.medal_info.requiredProcess) {
                    it.medal_info.userProcess += event.progress
                } else {
                    it.medal_info.userProcess = it.medal_info.requiredProcess
                    EventBus.getDefault().post(GiftMedalEvent(it.id, it.medal_info))
                }
            }
        }
    }

    /**
     * Returns null before the first data arrives or when no gift matches.
     */
    fun findGiftById(giftId: String): Gift? = adapter?.data?.find { it.id == giftId }
}
