/*
 * Shows a wallet's history as two swipeable pages, received and sent, for the account named by the
 * "account" extra. inflateBinding builds the view binding by hand. onCreate then wires the pager
 * adapter, tab indicator, tab labels, tab style listener, title and back button. The account value
 * flows from the intent into the title and tab labels, and through WalletHistoryPagerAdapter into
 * both page fragments. TabLayoutMediator is attached only after the pager has its adapter, because
 * attach fails without one.
 */
package com.sylabex.ofo.business.wallet

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.WalletHistoryBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.R
import ui.ViewUtils

class WalletHistoryActivity : Hilt_WalletHistoryActivity<WalletHistoryBinding>() {
    /**
     * The activity is passed twice: once so pages can read account, and once as the host of the
     * page fragments.
     */
    private val pageAdapter by lazy {
        WalletHistoryPagerAdapter(
            this,
            this
        )
    }
    /**
     * A missing extra becomes "", which leaves the title and both tab labels blank.
     */
    val account by lazy { intent.getStringExtra("account") ?: "" }

    override fun inflateBinding(layoutInflater: LayoutInflater): WalletHistoryBinding {
        val view = layoutInflater.inflate(R.layout.activity_wallet_history, null, false)
        // id tracks the current lookup so the exception names the first missing view. title_layout
        // is only checked for presence and is not kept in the binding.
        var id = R.id.back_button
        val backButton = ViewUtils.findChildViewById(id, view) as ImageView?
        if (backButton != null) {
            id = R.id.placeholder_view
            val placeholderView = ViewUtils.findChildViewById(id, view)
            if (placeholderView != null) {
                id = R.id.status_bar_view
                val statusBarView = ViewUtils.findChildViewById(id, view)
                if (statusBarView != null) {
                    id = R.id.tab_layout
                    val tabLayout = ViewUtils.findChildViewById(id, view) as TabLayout?
                    if (tabLayout != null) {
                        id = R.id.title
                        val titleView = ViewUtils.findChildViewById(id, view) as TextView?
                        if (titleView != null) {
                            id = R.id.title_layout
                            if ((ViewUtils.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                id = R.id.view_pager
                                val viewPager = ViewUtils.findChildViewById(id, view) as ViewPager2?
                                if (viewPager != null) {
                                    return WalletHistoryBinding(
                                        view as ConstraintLayout,
                                        backButton,
                                        placeholderView,
                                        statusBarView,
                                        tabLayout,
                                        titleView,
                                        viewPager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)

        binding.viewPager.apply {
            adapter = pageAdapter
        }

        val indicatorDrawable = BottomIndicatorDrawable(this)
        binding.tabLayout.setSelectedTabIndicator(indicatorDrawable)

        // Position 0 is labelled received and 1 sent, matching the page order in
        // WalletHistoryPagerAdapter. Only "coins" and "diamonds" get any text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.wallet_tab)
            (tab.customView as TextView).text = when(position){
                0 -> {
                    when(account){
                        "coins" -> "Received"
                        "diamonds" -> "Received"
                        else -> ""
                    }
                }
                1 -> {
                    when(account){
                        "coins" -> "Send"
                        "diamonds" -> "Send"
                        else -> ""
                    }
                }
                else -> ""
            }

        }.attach()

        // 监听Tab选中状态并动态调整样式
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Styling changes only in these callbacks, so the tab that is selected at start keeps
            // the look defined in the wallet_tab layout until the selection changes.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            // Reselecting a tab leaves its style unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Page 0 is the received page, which holds IncomeHistoryFragment.
        binding.viewPager.setCurrentItem(defaultTab)

        binding.titleView.text = when(account) {
            "coins" -> getString(R.string.coins_record)
            "diamonds" -> getString(R.string.diamonds_record)
            else -> ""
        }

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * A tab whose custom view is null or not a TextView is left alone. Sizes are in dip, so they
     * do not follow the user's font scale.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        (tab?.customView as? TextView)?.apply {
            typeface = if (isSelected) {
                Typeface.defaultFromStyle(Typeface.BOLD) // 字体加粗
            } else {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, if(isSelected) 17f else 16f) // 调整文字大小
        }
    }

    companion object {
        private const val defaultTab = 0
    }

}
