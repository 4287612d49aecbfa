/*
 * Serves four unrelated callbacks through one listener, casting obj to the host each callback
 * needs. onConfigureTab builds a custom header view for a chat tab, and onResult either opens the
 * picture selector or shows a toast. onApplyWindowInsets pads the conversation container above the
 * navigation bar. onItemViewVisible sends at most one impression event per party room.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.bill.MultiItemAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import tracker.ActivityTracker
import analytics.Analytics as EventHelper
import common.ViewFinder
import app.ui.binding.ActivityOfoConversationBinding
import app.util.ToastAndJsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.util.ItemVisibilityListener

/**
 * The type of obj depends on which callback runs: ChatTabsFragment for onConfigureTab, OfoConversationFragment
 * for onResult, OfoConversationActivity for i and MultiItemAdapter for onItemViewVisible. Any
 * other host throws ClassCastException.
 */
class ChatTabsListener(val obj: Any) : androidx.core.view.OnApplyWindowInsetsListener,
    PermissionCancelListener,
    TabLayoutMediator.TabConfigurationStrategy,
    ItemVisibilityListener {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

        // With a null root, the view gets no layout params from a parent; it is attached only when
        // it is set as the tab's custom view.
        val child = LayoutInflater.from((obj as ChatTabsFragment).activity).inflate(R.layout.item_chat_title_index, null, false)
        // All four views are required. title_tv, unread, unread_icon and unread_num are looked up
        // in that order, and the first one missing throws a NullPointerException naming its
        // resource. The icon and the number are only checked, never changed.
        val titleTv = ViewFinder.findView(
            R.id.title_tv,
            child
        ) as TextView?

        titleTv?.also { titleTv ->
            val unreadView = ViewFinder.findView(
                R.id.unread,
                child
            ) as RelativeLayout?
            unreadView?.also { unreadView ->
                val unreadIcon = ViewFinder.findView(
                    R.id.unread_icon,
                    child
                ) as ImageView?
                unreadIcon?.also { _ ->
                    val unreadNum = ViewFinder.findView(
                        R.id.unread_num,
                        child
                    ) as TextView?
                    unreadNum?.also { _ ->
                        val layout = child as LinearLayout
                        // Only positions 0 and 1 get a title; any other position keeps the text
                        // from the layout.
                        if (position == 0) {
                            titleTv.text = "Friends"

                        } else if (position == 1) {
                            titleTv.text = "Requests"

                        }
                        // The unread badge is hidden on every tab when the tab is configured.
                        unreadView.visibility = View.GONE
                        tab.customView = layout
                    }?:run {
                        val resourceName = child.resources.getResourceName(R.id.unread_num)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }?:run {
                    val resourceName = child.resources.getResourceName(R.id.unread_icon)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }?:run {
                val resourceName = child.resources.getResourceName(R.id.unread)
                throw NullPointerException("Missing required view with ID: $resourceName") }
        }?:run {
            val resourceName = child.resources.getResourceName(R.id.title_tv)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onResult(result: Int) {
        (obj as OfoConversationFragment).also { obj ->
            if (result == 0) {
                obj.dealOpenPictureSelector()
            } else {
                ToastAndJsonUtils.showToast(obj.context, "Gain permission error")
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val c1 = obj as OfoConversationActivity
        // Keep the container clear of the navigation bar
        val navInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
        val binding = c1.binding as ActivityOfoConversationBinding
        binding.fragmentContainer.run {
            // The bottom padding is set to the inset, not added to it, so repeated inset passes do
            // not make it grow. For example, a 48 px bar gives a bottom padding of 48, while the
            // left, top and right padding stay as they were.
            setPadding(paddingLeft, paddingTop, paddingRight, navInsets.bottom)
        }
        // The insets are returned unchanged instead of being consumed.
        return insets
    }

    override fun onItemViewVisible(visible: Boolean, position: Int) {
        val c1 = obj as MultiItemAdapter

        // A null entry at this position is skipped; an entry that is not a PartyRoom throws
        // ClassCastException.
        val item = c1.j[position] as PartyRoom?
        if (item != null) {
            val topActivity = ActivityTracker.getTopActivity()
            if (topActivity is MainActivity) {
                // The event fires only while MainActivity is on top with currentTabPage "im".
                // hasImpressionTrack is set before tracking, so each room is reported once however
                // often it scrolls back into view.
                if (MainActivity.currentTabPage == "im" && visible && !item.hasImpressionTrack) {
                    item.hasImpressionTrack = true
                    EventHelper.buildPageEvent("chat_list", "chat_list_middle_avatar", "party").run {
                        putString("party_id", item.id)
                        // putInt takes the value first and the key second, the reverse of
                        // putString.
                        putInt(item.affiliations_count, "participants_num")
                        putString("reason", item.rec_reason)
                        putString("other_user_id", item.first_mic_user_info.real_uid)
                        putInt(position, "order")
                        putBoolean("is_hot", item.heating)
                        putString("rec_source", item.rec_source)
                        track()
                    }
                }
            }
        }
    }

}
