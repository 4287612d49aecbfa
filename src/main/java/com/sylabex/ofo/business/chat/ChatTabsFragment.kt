/*
 * Shows chat tabs in a ViewPager linked to a TabLayout, and jumps to the page at index 1 whenever
 * an IMTabRequestEvent is posted on the default EventBus. All setup happens in onViewCreated in
 * this order: the subscription, the adapter, the tab mediator, an extra tab-selected listener,
 * then the starting page.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding
import com.sylabex.ofo.business.timeline.FriendListTabSelectListener as TabPageChangeListener
import events.IMTabRequestEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 会话TAB页
 */
class ChatTabsFragment : HiltViewBindingFragment<TabPagerBinding>() {
    private lateinit var adapter: ChatTabsAdapter
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is paired with the EventBus.getDefault().register(this) call in onViewCreated, so both run once per view
        // lifetime.
        EventBus.getDefault().unregister(this)
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posted the event; it
     * selects index 1 whatever page is showing.
     */
    @Subscribe
    fun onSelectIMTabRequestListEvent(event: IMTabRequestEvent) {
        binding.viewPager.currentItem = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        adapter = ChatTabsAdapter(this)
        binding.viewPager.adapter = adapter
        // The adapter has to be set first, because attach throws when the ViewPager2 has no
        // adapter yet.
        val mediator = TabLayoutMediator(binding.tabLayout,binding.viewPager,ChatTabsListener(this))
        mediator.attach()
        binding.tabLayout.addOnTabSelectedListener(TabPageChangeListener())

        binding.viewPager.currentItem = initialTab
    }

    companion object {
        const val initialTab: Int = 0
    }
}
