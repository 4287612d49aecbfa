/*
 * Hosts the friend request screen: a toolbar, a pager of request tabs linked to a tab layout, and
 * badge views whose visibility follows the request counts loaded by OfoHomeModel. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and any
 * ConversactionChangeEvent in between reloads the counts. Model errors show as toasts, and a
 * launch from a notification click logs an analytics event.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.k_2
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.BannerAdHost
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.bill.ActionRunnable
import com.sylabex.bill.RequestTabPagerAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.ConversactionChangeEvent
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBus
import app.eventbus.Subscribe

@AndroidEntryPoint
class RequestNewActivity : Hilt_RequestNewActivity() {
    
    lateinit var binding: RequestNewActivityBinding
    
    /**
     * These views are not assigned in this class; until they are set, the count observer's updates
     * to them do nothing.
     */
    var applicationCountView: TextView? = null
    var visitorsTab: TextView? = null
    var visitorsCountView: TextView? = null
    
    private val viewModel:OfoHomeModel by viewModels()
    
    

    override fun onBackPressed() {
        super.onBackPressed()


        // This line runs after super returns, so the page is recorded even when going back
        // finishes the activity.
        MainActivity.lastReferPage = "request"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        binding = RequestNewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.setTitle("")

        // 设置适配器
        binding.thumbView.adapter = RequestTabPagerAdapter(this, this)
        
        // 设置TabLayoutMediator
        TabLayoutMediator(binding.extraObject, binding.thumbView, MultiCallbackAdapter(this, 9)).attach()

        binding.extraObject.addOnTabSelectedListener(com.sylabex.party.dialog.member.TabStyleListener())

        LiveDataUtils.observe(this, viewModel.categoryListData) {

            // A count above 0 shows the number; zero or less hides the badge.
            if (it.new_application > 0) {
                applicationCountView?.visibility = View.VISIBLE
                applicationCountView?.text = it.new_application.toString()
            } else {
                applicationCountView?.visibility = View.GONE
            }



            // For visitors, only the badge's visibility follows the count; the tab itself is only
            // ever hidden here.
            if (it.visitors > 0) {
                visitorsCountView?.visibility = View.VISIBLE
            } else {
                visitorsTab?.visibility = View.GONE
                visitorsCountView?.visibility = View.GONE
            }
        }

        LiveDataUtils.observe(this, viewModel.errorLiveData) {
            val message = it.message
            if (message != null) {
                // Null messages show nothing; code -9999 picks the network background, and any
                // other code picks the error background.
                ToastUtils.show(
                    message,
                    if (it.code == -9999) R.drawable.shape_toast_bg_network else R.drawable.shape_toast_bg_error,
                    2
                )
            }
        }

        // This is the first count load; later reloads come from onRefreshRequestCountEvent.
        viewModel.loadRequestCount()


        // Only a launch from a notification click logs. The label and msg id fall back to other
        // extra keys, then to empty strings.
        if (intent.getStringExtra("from")  == "notificationClick"){
            val label = intent.getStringExtra("label") ?: intent.getStringExtra("lit_label")
            val msg_id = intent.getStringExtra("msg_id") ?: intent.getStringExtra("push_id")

            val event = k_2.f("notification", "action", "click")
            event.putString("label", label ?: "")
            Analytics.putParams(event, "msg_id", msg_id ?: "", "landing_page_name", "friend_request")
        }

        // Posts ActionRunnable once to the main thread after 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 14), 1000L)



    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner ad is destroyed only if adView was assigned; this class never assigns it.
        adView?.adView?.destroy()
        EventBus.getDefault().unregister(this)
    }

    var adView: BannerAdView? = null
    var adListener: BannerAdHost? = null

    /**
     * This runs on each ConversactionChangeEvent delivered while the activity is registered,
     * between onCreate and onDestroy.
     */
    @Subscribe
    fun onRefreshRequestCountEvent(event: ConversactionChangeEvent) {
        viewModel.loadRequestCount()
    }
}
