/*
 * Hosts a tabbed contact screen, routable at /user/contact under any scheme and host. Its
 * ViewPager2 takes pages from FriendListTabPagerAdapter, and TabLayoutMediator sets the tab
 * titles. The binding is built by hand, and the optional "type" extra chooses the opening tab.
 */
package com.sylabex.ofo.business.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.FriendListBinding
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.bill.FriendListTabPagerAdapter
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import dagger.hilt.android.AndroidEntryPoint
import uibinding.BaseBinding
import viewlookup.ViewFinder

@AndroidEntryPoint
@Router(path = "/user/contact", scheme = ".*", host = ".*")
class FriendListActivity : Hilt_FriendListActivity<FriendListBinding>() {

    private lateinit var adapter: FriendListTabPagerAdapter
    override fun inflateBinding(layoutInflater: LayoutInflater): BaseBinding {
        val view = layoutInflater.inflate(2131558461, null, false)
        // The cast throws ClassCastException before any view lookup if the layout root is not a
        // LinearLayout.
        val root = view as LinearLayout
        // bind the child views; the id of the first missing one is reported
        var missingId = 2131365444
        val tabLayout = ViewFinder.findById(2131365444, view) as TabLayout?
        if (tabLayout != null) {
            missingId = 2131365622
            val toolbar = ViewFinder.findById(2131365622, view) as BaseToolbar?
            if (toolbar != null) {
                missingId = 2131366292
                val pager = ViewFinder.findById(2131366292, view) as ViewPager2?
                if (pager != null) {
                    return FriendListBinding(root, tabLayout, toolbar, pager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.title = ""
        adapter = FriendListTabPagerAdapter(this, this)
        binding.pager.adapter = adapter
        // attach() links the tabs and the pager. It must come after the pager's adapter is set,
        // since the mediator fails without one.
        TabLayoutMediator(binding.tabLayout, binding.pager, MultiCallbackAdapter(this, 20)).attach()
        binding.tabLayout.addOnTabSelectedListener(FriendListTabSelectListener())
        // "virtual" opens position 1 and "follower" position 2; any other or missing type keeps
        // the first page. Passing false jumps there without a scroll animation.
        when (intent.getStringExtra("type")) {
            "virtual" -> {
                binding.pager.setCurrentItem(1, false)
            }
            "follower" -> {
                binding.pager.setCurrentItem(2, false)
            }
            else -> {
            }
        }
    }

    companion object {
        private const val defaultTab = 0
    }
}
