/*
 * Reacts to bottom-tab selection in MainActivity and handles the buttons of the force-update
 * dialog. First, onTabSelected restyles the tab bar. It then records the tab the user came from in
 * static referrer fields of the destination screens. It reads MainActivity.currentTabPage as the
 * previous tab before overwriting it, so the order of these steps matters. Finally, it resets the
 * party invite countdown when the index changes and checks the boost state on the home tab.
 * onConfirm tracks the click and opens the store listing.
 */
package com.sylabex.ofo.business

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.chat.ChatListFragment
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.navigtion.tab.NaviTab
import com.sylabex.party.HomeMineFragment
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.PartyUserDetailFragment
import app.ui.binding.MainBinding
import app.eventbus.EventBus
import events.LeaveHomeFragmentEvent
import org.libpag.PAGView
import update.UpdateDialogListener

class MainTabListener(val activity: MainActivity) : DialogCallback, UpdateDialogListener {

    fun onTabSelected(index: Int, naviTab: NaviTab) {
        val binding = activity.binding as MainBinding
        // A switch of tab removes the home guide (coachmark_view) where it still shows.
        activity.findViewById<View>(R.id.coachmark_root)?.let { (it.parent as ViewGroup).removeView(it) }
        // Any page name not listed falls back to the party background.
        val layoutRes = when (naviTab.pageName) {
            "im" -> R.drawable.bg_main_tab_chat
            "party" -> R.drawable.party_home_tab
            "home" -> R.drawable.bg_main_tab_home
            "mine" -> R.drawable.bg_main_tab_mine
            else -> R.drawable.party_home_tab
        }
        binding.tabBackground.background = ContextCompat.getDrawable(activity, layoutRes)
        binding.tabBackground.visibility = View.VISIBLE
        // Every child of tabContainer is updated. The selected one shows and
        // plays its PAG animation, and the others hide it and show their unread marker. Children
        // that are not ViewGroups are left as they are.
        for (i in 0 until binding.tabContainer.childCount) {
            var view = binding.tabContainer.getChildAt(i)
            var pagV: PAGView? = null
            var pivV: View? = null
            var tvV: TextView? = null
            if (view is ViewGroup) {
                pagV = view.findViewById(R.id.tabLottieView)
                pivV = view.findViewById(R.id.iv_unread)
                tvV = view.findViewById(R.id.tabTextView)
            }
            // index is compared with child positions, so it must match the order of the children
            // in tabContainer.
            if (i == index) {
                pagV?.visibility = View.VISIBLE
                if (pagV != null) {
                    pagV.play()
                }
            } else {
                // Tabs that are not selected show their unread marker. The selected tab's unread
                // marker is left in whatever state it already had.
                pagV?.visibility = View.GONE
                pivV?.visibility = View.VISIBLE
            }
        }
        // Referrer names differ by tab: for example, coming from "mine" is recorded as "homepage"
        // and coming from "party" as "party_list". Reselecting the same tab, or coming from a page
        // that is not listed, leaves the referrers untouched. Leaving "home" for "party" or "im"
        // also posts LeaveHomeFragmentEvent, but leaving it for "mine" does not.
        when (naviTab.pageName) {
            "party" -> {
                when (MainActivity.currentTabPage) {
                    "home" -> {
                        PartyHomeFragment.referPageName = "home"
                        EventBus.getDefault().post(LeaveHomeFragmentEvent())
                    }

                    "mine" -> {
                        PartyHomeFragment.referPageName = "homepage"
                    }

                    "im" -> {
                        PartyHomeFragment.referPageName = "chat_list"
                    }
                }
            }

            "home" -> {
                when (MainActivity.currentTabPage) {
                    "mine" -> {
                        MainActivity.lastReferPage = "homepage"
                    }
                    "party" -> {
                        MainActivity.lastReferPage = "party_list"
                    }
                    "im" -> {
                        MainActivity.lastReferPage = "chat_list"
                    }
                }
            }

            "mine" -> {
                when (MainActivity.currentTabPage) {
                    "home" -> {
                        PartyUserDetailFragment.referPage = "home"
                        HomeMineFragment.referPageName = "home"
                    }

                    "im" -> {
                        PartyUserDetailFragment.referPage = "chat_list"
                        HomeMineFragment.referPageName = "chat_list"
                    }

                    "party" -> {
                        PartyUserDetailFragment.referPage = "party_list"
                        HomeMineFragment.referPageName = "party_list"
                    }
                }
            }

            "im" -> {
                when (MainActivity.currentTabPage) {
                    "home" -> {
                        ChatListFragment.referPageName = "home"
                        EventBus.getDefault().post(LeaveHomeFragmentEvent())
                    }

                    "party" -> {
                        ChatListFragment.referPageName = "party_list"
                    }

                    "mine" -> {
                        ChatListFragment.referPageName = "homepage"
                    }
                }
            }

            else -> {

            }
        }

        val lastReferPage = MainActivity.lastReferPage
        MainActivity.currentTabPage = naviTab.pageName
        // The timer is cancelled only on a real index change. It then restarts only for indexes 0,
        // 1 and 3, so moving to index 2 leaves no countdown running, while reselecting a tab keeps
        // the current timer.
        if (MainActivity.currentTabIndex != index) {
            activity.partyInviteTimer?.cancel()
            activity.partyInviteTimer = null
            if (index == 0 || index == 1 || index == 3) {
                activity.startPartyInviteCountdown()
            }
        }
        MainActivity.currentTabIndex = index
        // This runs on every selection of home, including a reselection of the tab that is already
        // current.
        if (naviTab.pageName == "home") {
            var boostTimer = BoostHelper.boostTimer
            BoostHelper.checkBoostState()
        }
    }

    /**
     * Cancelling the update dialog does nothing here.
     */
    override fun onCancel() {

    }

    override fun onConfirm() {
        Analytics.create("click", "page_name", "force_update", "campaign", "version").also {
            it.putString("page_element", "update")
            it.track()
        }
        // The market: scheme is tried first. If no app can handle it, ActivityNotFoundException
        // leads to the web listing for the same package name.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${e_2.R().packageName}")))
        } catch (exp: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${e_2.R().packageName}")))
        }
    }

}
