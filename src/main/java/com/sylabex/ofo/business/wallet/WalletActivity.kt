/*
 * Shows a two-tab wallet screen whose TabLayout is linked to a ViewPager through
 * TabLayoutMediator. Each tab gets a custom TextView label. updateTabStyle makes the selected
 * label bold at 20sp and the others normal at 19sp, first for position 0 at creation and later
 * through the selection listener. Page 0 is shown first, a tracking event for the Coins tab is
 * sent once, and the back button finishes the activity.
 */
package com.sylabex.ofo.business.wallet

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.work.n_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.WalletBinding

@AndroidEntryPoint
class WalletActivity : Hilt_WalletActivity<WalletBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
        @JvmStatic
        fun updateTabStyle(activity: WalletActivity,tab: TabLayout.Tab?,isSelected:Boolean){
            val view = tab?.customView as? TextView
            view?.typeface = if (isSelected) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
            view?.setTextSize(TypedValue.COMPLEX_UNIT_SP,if (isSelected) 20f else 19f)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): WalletBinding = WalletBinding.inflate(layoutInflater)

    private val pageAdapter by lazy { WalletPagerAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        binding.pager.adapter = pageAdapter
        binding.tabLayout.setSelectedTabIndicator(BottomIndicatorDrawable(this))


        // Position 0 is labelled coins and every other position diamonds. Position 0 starts styled
        // as selected because the listener added below only reacts to later selection changes.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab: TabLayout.Tab, position: Int ->
            tab.customView = LayoutInflater.from(this).inflate(R.layout.layout_wallet_tab, null).also {

                tab.customView = it
                updateTabStyle(this,tab,position == DEFAULT_INDEX)
                (it as? TextView)?.apply {
                    text = if (position == DEFAULT_INDEX) {
                        getString(R.string.wallet_tab_coins)
                    } else {
                        getString(R.string.wallet_tab_diamonds)
                    }
                }

            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(this@WalletActivity,tab,true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(this@WalletActivity,tab,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        binding.pager.setCurrentItem(DEFAULT_INDEX)

        val pvEvent = n_2.r()
        pvEvent.setPageName("wallet")
        pvEvent.setCampaign("recharge")
        // The tab value is always Coins here, matching the page selected just above.
        pvEvent.putString("tab","Coins")
        pvEvent.track()
        binding.backButton.setOnClickListener {
            finish()
        }
    }

}
