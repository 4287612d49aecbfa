/*
 * Shows the personal profile screen: a tab strip linked to a pager whose pages come from
 * ProfileTabPagerAdapter, plus two click handlers. When the screen is opened from a notification
 * tap, it logs an analytics event. The router annotation matches any scheme and host, so only the
 * path selects this activity.
 */
package com.sylabex.ofo.business.profile

import com.sylabex.ofo.business.timeline.FriendListTabSelectListener
import android.os.Bundle
import com.chad.library.adapter.base.d_2
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.bill.ProfileTabPagerAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import databinding.ActivityProfileBinding

@Router(scheme = ".*", host = ".*", path = "/home/personal")
class ProfileActivity : Hilt_ProfileActivity() {
    lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.avatarView.setOnClickListener(ClickDispatcher(this, 22))
        binding.actionView.setOnClickListener(d_2(20, this, this))
        binding.badgeView.adapter = ProfileTabPagerAdapter(this, this)
        // Swiping is turned off, so pages change only when a tab is tapped and the mediator moves
        // the pager.
        binding.badgeView.isUserInputEnabled = false
        // Titles come from profile_tabs by position; a position past the end of the array gets an
        // empty title instead of throwing.
        TabLayoutMediator(binding.frameView, binding.badgeView) { tab, position ->
            tab.text = resources.getStringArray(R.array.profile_tabs).getOrElse(position) { "" }
        }.attach()
        binding.frameView.addOnTabSelectedListener(FriendListTabSelectListener())
        if (intent.getStringExtra("from") == "notificationClick") {
            // Each value falls back to an alternate extra key, and a value still missing is sent
            // as an empty string.
            val label = intent.getStringExtra("label") ?: intent.getStringExtra("lit_label")
            val pushId = intent.getStringExtra("msg_id") ?: intent.getStringExtra("push_id")
            GAEvent("notification").putString("action", "click")
                .putString("label", label ?: "")
                .putString("msg_id", pushId ?: "")
                .putString("landing_page_name", "personal")
                .track()
        }
    }

    companion object {
        /**
         * Held in the companion, so one shared value lives for the whole process and starts as
         * home until some code reassigns it.
         */
        var defaultSource: String? = "home"
    }
}
