/*
 * Shows three tabs over a ViewPager2 whose pages come from PlayerFollowTabAdapter. onCreateView
 * inflates the layout and binds its twelve required child views, plus the root, into a
 * UserInfoHeaderBinding held in _binding. onViewCreated then reads them through the non-null
 * getter, so it relies on onCreateView having run first. Taps on the tab views go to one shared
 * ClickActionListener, and page changes are passed to a TabPageChangeCallback registered on the
 * pager.
 */
package com.sylabex.party.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.bill.PlayerFollowTabAdapter
import app.ui.binding.UserInfoHeaderBinding
import ui.UiUtils

class PartyMicSettingDialog : HiltBaseDialog() {
    /**
     * Stays null until onCreateView binds the views.
     */
    private var _binding: UserInfoHeaderBinding? = null
    /**
     * Non-null access to _binding; it throws NullPointerException if read before onCreateView has
     * set it.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the cast below throws ClassCastException if
        // the layout's root is not a ConstraintLayout.
        val view = inflater.inflate(2131558819, null, false)
        val root = view as ConstraintLayout
        // Bind every required child view; report the first one that is missing.
        var id = 2131362756
        // id is moved to each view's ID before that view is looked up, so when a lookup returns
        // null, the exception below names that view. For example, if the second tab is missing, id
        // holds the second tab's ID. The top view and the indicators are kept as plain View, so no
        // cast is involved for them.
        val topView = UiUtils.findChildViewById(2131362756, view)
        if (topView != null) {
            id = 2131365444
            val tabBar = UiUtils.findChildViewById(2131365444, view) as LinearLayout?
            if (tabBar != null) {
                id = 2131365464
                val firstTab = UiUtils.findChildViewById(2131365464, view) as LinearLayout?
                if (firstTab != null) {
                    id = 2131365465
                    val firstIndicator = UiUtils.findChildViewById(2131365465, view)
                    if (firstIndicator != null) {
                        id = 2131365466
                        val firstTitle = UiUtils.findChildViewById(2131365466, view) as TextView?
                        if (firstTitle != null) {
                            id = 2131365467
                            val secondTab = UiUtils.findChildViewById(2131365467, view) as LinearLayout?
                            if (secondTab != null) {
                                id = 2131365468
                                val secondIndicator = UiUtils.findChildViewById(2131365468, view)
                                if (secondIndicator != null) {
                                    id = 2131365469
                                    val secondTitle = UiUtils.findChildViewById(2131365469, view) as TextView?
                                    if (secondTitle != null) {
                                        id = 2131365473
                                        val thirdTab = UiUtils.findChildViewById(2131365473, view) as LinearLayout?
                                        if (thirdTab != null) {
                                            id = 2131365474
                                            val thirdIndicator = UiUtils.findChildViewById(2131365474, view)
                                            if (thirdIndicator != null) {
                                                id = 2131365475
                                                val thirdTitle = UiUtils.findChildViewById(2131365475, view) as TextView?
                                                if (thirdTitle != null) {
                                                    id = 2131366292
                                                    val viewPager = UiUtils.findChildViewById(2131366292, view) as ViewPager2?
                                                    if (viewPager != null) {
                                                        // The root is passed twice, filling both the
                                                        // binding's root and its first view field.
                                                        val inflated = UserInfoHeaderBinding(
                                                            root,
                                                            root,
                                                            topView,
                                                            tabBar,
                                                            firstTab,
                                                            firstIndicator,
                                                            firstTitle,
                                                            secondTab,
                                                            secondIndicator,
                                                            secondTitle,
                                                            thirdTab,
                                                            thirdIndicator,
                                                            thirdTitle,
                                                            viewPager
                                                        )
                                                        _binding = inflated
                                                        return inflated.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the three arrays holds three views taken from the binding; the clickable layouts
        // go to the click listener, and the other two arrays go to the page callback.
        val tabs = arrayOf(binding.tabLayout, binding.tabTitle, binding.tvLabel)
        val tabLayouts = arrayOf(
            binding.labelLayout, binding.clVip, binding.avatarImageView
        )
        val tabIndicators = arrayOf<View>(binding.headerBg, binding.badgeImageView, binding.badgeNum)
        // Sets the selected state on the root, which only has a visible effect where the layout
        // uses selector resources.
        binding.root.isSelected = true
        // parseColor reads #AARRGGBB, so the leading FF makes this background fully opaque.
        binding.labelText.setBackgroundColor(Color.parseColor("#FFECEDF1"))
        // Set before currentItem is assigned, since ViewPager2 ignores a current-item change while
        // it has no adapter with pages.
        binding.viewPager.adapter = PlayerFollowTabAdapter(this, this)
        // One listener instance serves all three clickable tab views; it is given the whole array
        // and this dialog rather than a per-tab index.
        val tabClickListener = ClickActionListener(
            1,
            tabLayouts,
            this
        )
        for (tab in tabLayouts) {
            tab.setOnClickListener(tabClickListener)
        }
        // Keeps the tab titles and indicators in step with the page shown, including pages reached
        // by swiping.
        // Colour mode 0: only the selected state and the indicators change; the tab texts keep
        // their layout colours.
        val pageChangeCallback = com.sylabex.party.share.TabPageChangeCallback(
            tabs, tabIndicators, 0
        )
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Assigned after the callback is registered, so the pager starts on the first page with
        // the callback already in place.
        binding.viewPager.currentItem = 0
    }
}
