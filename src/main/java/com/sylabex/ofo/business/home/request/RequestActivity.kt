/*
 * Hosts the friend-request screen: a non-swipeable pager whose tab strip is hidden, a "liked me"
 * row, and per-tab count labels. Counts arrive as FriendCountEvent through EventBus and are
 * written into the three nullable label fields. The view model's accept result clears those labels
 * and posts a FriendRequestEvent, while its error event shows a toast. The activity must be
 * registered with EventBus in onCreate before any events reach it, and it is unregistered in
 * onDestroy.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.BannerAdHost
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.bill.ActionRunnable
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.context.AppHelper
import events.FriendCountEvent
import events.FriendRequestEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RequestActivity : Hilt_RequestActivity() {
    lateinit var binding: RequestActivityBinding

    /**
     * These labels are written only through safe calls, so count updates that arrive while a label
     * is still null are dropped.
     */
    var allCountText: TextView? = null
    var activeCountText: TextView? = null
    var newCountText: TextView? = null

    /**
     * This value only changes when a positive count arrives, so a later zero hides the row but
     * keeps the old number.
     */
    var likedCount = 0

    var bannerAdView: BannerAdView? = null
    var bannerAdHost: BannerAdHost? = null

    val viewModel by viewModels<RequestModel>()

    /**
     * For example, a count of 3 stores 3, shows the row and formats 3 into the string; a count of
     * 0 or less only hides the row.
     */
    fun updateLikedCount(count: Int) {
        if (count > 0) {
            likedCount = count
            binding.likedLl.visibility = View.VISIBLE
            binding.countView.text = AppHelper.getContext().getString(R.string.user_home_liked_me_count, count)
        } else {
            binding.likedLl.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed, so the static page marker is set even though the
        // activity may already be finishing.
        MainActivity.lastReferPage = "request"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.avatarView.setOnClickListener(RequestActivityClickListener(this, 0))
        // This registration is paired with the k call in onDestroy. Both are needed so @Subscribe
        // handlers stop after the activity is gone.
        EventBus.getDefault().register(this)
        binding.clear.setOnClickListener(RequestActivityClickListener(this, 1))
        binding.clear.visibility = View.GONE
        binding.likedLl.setOnClickListener(RequestActivityClickListener(this, 2))
        binding.footerView.adapter = RequestPagerAdapter(this)
        // With swiping off, the page changes only through the tab mediator or through code, even
        // though the tab strip and divider are hidden below.
        binding.footerView.isUserInputEnabled = false
        binding.tab.visibility = View.GONE
        binding.divider.visibility = View.GONE

        TabLayoutMediator(binding.tab, binding.footerView, MultiCallbackAdapter(this, 8)).attach()
        binding.tab.addOnTabSelectedListener(com.sylabex.party.dialog.member.TabStyleListener())

        // If either feature flag is off, the tabs use fixed mode and fill the width instead of
        // keeping the layout default.
        if (!AppConfigManager.getAppConfig().enable_request_new || !AppConfigManager.getAppConfig().enable_request_recently) {
            binding.tab.tabMode = TabLayout.MODE_FIXED
            binding.tab.tabGravity = TabLayout.GRAVITY_FILL
        }

        LiveDataUtils.observe(this, viewModel.acceptResult) {
            hideLoading()
            // An empty argument clears the count suffix on all three labels before other
            // subscribers are told to reload.
            activeCountText?.setText(getString(R.string.request_tab_active, ""))
            newCountText?.setText(getString(R.string.request_tab_new, ""))
            allCountText?.setText(getString(R.string.f_all, ""))
            EventBus.getDefault().post(FriendRequestEvent())
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            // If the message is null, no toast appears, but the loading indicator is still hidden;
            // code -9999 picks the success icon.
            it.message?.let { msg ->
                ToastUtils.showToast(
                    msg, if (it.code == -9999) R.mipmap.toast_success_icon else R.mipmap.toast_error_icon,
                    2
                )
            }

        }

        if (intent.getStringExtra("from") == "notificationClick") {
            // Each value falls back to a second extra key, and the event gets an empty string when
            // both keys are missing.
            val label = intent.getStringExtra("label") ?: intent.getStringExtra("lit_label")
            val msgId = intent.getStringExtra("msg_id") ?: intent.getStringExtra("push_id")
            val gaEvent = androidx.core.app.k_2.f("notification", "action", "click")
            gaEvent.put("label", label ?: "")
            Analytics.logEvent(gaEvent, "msg_id", msgId ?: "", "landing_page_name", "friend_request")

        }


        // The flag defaults to false, so the friend_request title shows unless the config turns
        // the flag on.
        binding.extraView.text = if (ConfigValues.getBoolean("request_show_blur", false)) {
            getString(R.string.request_tab_before)
        } else {
            getString(R.string.friend_request)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls skip destruction when no banner ad view was ever assigned.
        bannerAdView?.adView?.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules its own one-second run on the main looper, so quick repeated
        // resumes queue several runs.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 13), 1000)
    }

    @Subscribe
    fun onUpdateRequestCount(event: FriendCountEvent) {
        var countString = ""
        // For example, 150 gives "(99+)", 5 gives "(5)", and 0 or a negative count gives "", which
        // clears the suffix.
        if (event.count > 99) {
            countString = "(99+)"
        } else if (event.count >= 1) {
            countString = "(" + event.count + ")"
        }

        // Any type other than these three strings is ignored.
        when (event.type) {
            "new" -> {
                newCountText?.setText(getString(R.string.request_tab_new, countString))
            }

            "active" -> {
                activeCountText?.setText(getString(R.string.request_tab_active, countString))
            }

            "all" -> {
                allCountText?.setText(getString(R.string.f_all, countString))
            }
        }

    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

}
