/*
 * Hosts the chat list screen: it puts a conversation list child fragment into its container, sets
 * up the toolbar buttons, and reports a page view on each resume plus a visit length on the
 * matching pause. lastResumeTime links onResume to onPause, and the companion fields
 * (referPageName, popupShown, defaultConfig) are static, so every instance shares them and they
 * outlive view recreation. When the config flag allows it, initView asks requestModel for unread
 * requests, and the observer set up in onViewCreated may then show WhoLikesMeDialogFragment.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.compat.BaseToolbar
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.k_2
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.valdator.app.ad.ui.BannerAdHost
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.bill.ActionRunnable
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.BusinessMarkerTwo
import com.sylabex.ofo.business.chat.dialog.WhoLikesMeDialogFragment
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.PopupQueue
import databinding.ChatListBinding
import app.thread.TimeUtils

class ChatListFragment : HiltChatFragmentBase<ChatListBinding>() {

    var bannerAdView: BannerAdView? = null
    var bannerAdHolder:BannerAdHost? = null

    /**
     * Zero means no visit is open. onResume stores the start time, and onPause reports the time
     * since then and resets it to zero, so a pause without a resume before it reports nothing.
     */
    var lastResumeTime = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is only type-checked here, nothing is kept.
        if (context is BusinessMarkerTwo<*>) {
            val marker: BusinessMarkerTwo<*> = context
        }
    }

    override fun onDestroy() {
        if(bannerAdView != null) bannerAdView!!.adView?.destroy()
        super.onDestroy()
    }

    /**
     * This view model belongs to this fragment. initView may start the fetch, and onViewCreated
     * observes the result through unreadRequests.
     */
    private val requestModel : RequestModel by viewModels()
    override fun onPause() {
        super.onPause()
        if(lastResumeTime != 0L) {
            val event = k_2.f("epv", "page_name", "chat_list")
            // Example: with a resume at 10000 and a pause at 13500, the interval is 3500, in
            // whatever units TimeUtils.now returns.
            event.putLong(TimeUtils.now() - lastResumeTime, "participate_interval")
            event.track()
            n_2.k()
            lastResumeTime = 0L
        }
    }

    override fun onResume() {
        super.onResume()
        k_2.f("pv", "page_name", "chat_list").apply {
            put("refer_page_name", referPageName)

            activity?.intent?.let { intent ->
                var source: String? = intent.getStringExtra("source")
                // Only a non-empty source is reported, and the extra is then removed from the
                // intent, so it is counted on one resume only.
                if (source != null && source.length > 0) {
                    source = getActivity()?.intent?.getStringExtra("source")
                    put("source", source)
                    activity?.intent?.removeExtra("source")
                }
            }
              val from =  getActivity()?.intent?.getStringExtra("from")
            // A push-opened chat is tagged by_push only when both from and page match. These
            // extras are not removed, so every resume of the same intent tags it again.
            if (from == "notificationClick") {
                val page = getActivity()?.intent?.getStringExtra("page")
                if (page == "im") {
                    put("source", "by_push")
                }
            }
            track()
        }
        n_2.k()
        // Cleared after one report, so later resumes send null unless another page sets it again.
        referPageName= null
        lastResumeTime = TimeUtils.now()

        // popupShown is static, so the popup queue is asked for only once per process, whatever
        // the number of instances.
        if(!popupShown) {
            popupShown = true
            // Asks for 2 popups below API 33 and 3 on API 33 or later.
            val requestCount = if (Build.VERSION.SDK_INT < 33) 2 else 3
            PopupQueue.show(requireActivity(), "chat_list", "chat_list", requestCount)
        }
        // A new ActionRunnable is posted one second after every resume, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 5), 1000)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list fragment replaces the container's content on every view creation, including
        // after the view is recreated.
        val fragment = OfoConversationListFragment()
        childFragmentManager.beginTransaction().replace(R.id.containerView, fragment).commit()
        // The popup needs the server flag and an attached fragment. It is skipped while a DialogFragment is
        // in either the child or the activity fragment manager. Updates that arrive before RESUMED
        // are dropped, not queued.
        LiveDataUtils.observe(viewLifecycleOwner, requestModel.unreadRequests) {
            if (!it.is_trigger_popup) {
                return@observe
            }
            if (!isAdded) return@observe
            if (childFragmentManager.fragments.any {
                        it is DialogFragment
                    }) {
                return@observe
            }
            (activity?.supportFragmentManager?.fragments)?.apply {
                if(this.any { it is DialogFragment }) {
                    return@observe
                }
            }
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val dialog = WhoLikesMeDialogFragment()
                dialog.arguments = bundleOf(
                    "userInfoList" to it.new_friend_users,
                    "unreadNum" to it.new_friend_unread
                )
                // The dialog is shown with an empty tag in the child manager, so the
                // DialogFragment check above sees it while it is open.
                dialog.show(childFragmentManager, "")
            }
        }
    }


    override fun initView() {
        (binding.toolbar as BaseToolbar).run {
            getActivity()?.let {
                setupWithActivity(it as AppCompatActivity, false)
            }
        }
        binding.title.text = getString(R.string.ofo_title_message)
        // ChatListClickListener is given this fragment and 0.
        binding.leftButton.setOnClickListener(ChatListClickListener(this, 0))

        binding.rightButton.setOnClickListener {
            logUserClick("user_icon")
            // The messages page of its own (conversations and chat requests; nothing else opens it).
            startFragment(ChatTabsFragment::class.java)
        }

        // The request list is fetched only when the open_request_guide flag is on and
        // friend_request_click_time does not fall on today.
        if(ConfigValues.getBoolean("open_request_guide", false) && !DateUtils.isToday(
                d_2.o("friend_request_click_time"))) {
                requestModel.getRequestUnreadList()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ChatListBinding {
        return ChatListBinding.inflate(layoutInflater, viewGroup, false)
    }

    companion object {
        // Page the user came from, reported with the next page view.
        var referPageName: String? = "home"
        var popupShown = false

        /** The IM kind ("virtual_im" or "im") of the conversation opened last from the list. */
        val defaultConfig = ImEntryConfig()
    }

    /** Set by the conversation list's click (ConversationClickListener2) before the chat opens. */
    class ImEntryConfig {
        /**
         * Stays "im" until setImType is called.
         */
        private var imType: String = "im"

        fun setImType(type: String) {
            imType = type
        }

        fun getImType(): String = imType
    }

}
