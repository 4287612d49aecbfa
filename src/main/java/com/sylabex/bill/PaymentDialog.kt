/*
 * Shows a coin recharge dialog that registers with PaymentManager and the EventBus in onCreate and
 * unregisters from both in onDestroy, where it also tracks how many seconds it stayed open.
 * onViewCreated fills in the coin balance, sets up the pager and tabs, and logs a page view that
 * records whether a reward ad may be offered. Product-list and product-selection events both lead
 * to updateFirstChargeBanner, which shows reward items only for the selected product. Balance
 * updates from PaymentManager are posted onto the view.
 */
package com.sylabex.bill

import app.ad.AdConfigHolder
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdator.app.ad.bean.AdConf
import com.sylabex.bill.firstcharge.ChargeRewardAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import app.ui.binding.PartyTreasureBoxOpenBinding
import ui.grid.SpaceItemDecoration
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.listeners.DispatchRunnable
import app.thread.TimeUtils

class PaymentDialog : HiltPaymentDialog(), UpdateListener {

    lateinit var binding: PartyTreasureBoxOpenBinding
    var source: String? = ""
    /**
     * Set in onCreate and read in onDestroy to compute the open duration.
     */
    private var startTime: Long = 0
    private val viewModel: PayViewModel by viewModels()
    /**
     * Set only by onProductListUpdate, so updateFirstChargeBanner checks isInitialized in case a
     * selection event arrives first.
     */
    private lateinit var productList: ProductList
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        PaymentManager.addListener(this)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(R.layout.dialog_payment, null, false)
        binding = PartyTreasureBoxOpenBinding.bind(view)
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Integer division truncates, so a dialog open for 90500 ms reports 90.
        val duration = (System.currentTimeMillis() - startTime) / 1000
        val page = GAEvent("epv")
        page.pageName = "recharge_coins"
        page.campaign = "recharge"
        page.source = source ?: ""
        page.putLong(duration, "participate_interval")
        page.track()
        // Pairs with addListener in onCreate so the destroyed dialog stops getting balance
        // callbacks.
        PaymentManager.removeListener(this)
        super.onDestroy()
    }

    @Subscribe
    fun onProductListUpdate(event: ProductListHolder) {
        productList = event.productList
        val enableAgentPay = event.productList.enableAgentPay
        binding.coinAgentBannerCl.isVisible = enableAgentPay
        // The banner container is 548 dp tall when the agent banner is shown and 500 dp when it is
        // not.
        binding.bannerContainer.layoutParams = binding.bannerContainer.layoutParams.apply {
            height = if (enableAgentPay) {
                DensityUtils.dpToPx(this@PaymentDialog, 548f)
            } else {
                DensityUtils.dpToPx(this@PaymentDialog, 500f)
            }
        }
        updateFirstChargeBanner()
    }

    @Subscribe
    fun onProductSelect(event: StepClickListener) {
        updateFirstChargeBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the current balance at once, then refreshes it on every updateTime emission.
        binding.coinsText.text = PaymentManager.accountInfo.coins.toString()
        LiveDataUtils.observe(this, viewModel.updateTime) {
            binding.coinsText.text = PaymentManager.accountInfo.coins.toString()
        }
        binding.closeButton.setOnClickListener(MenuClickListener(0))
        binding.pager.adapter = TabPagerAdapter(this, this)
        binding.tabAgent.isGone = true
        binding.tabWallet.isVisible = true
        binding.tabWalletIndicator.isGone = true
        binding.tabCoins.isSelected = true
        binding.tabCoins.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        binding.pager.currentItem = DEFAULT_INDEX
        // Starts hidden until a ProductListHolder event reports enableAgentPay.
        binding.coinAgentBannerCl.isGone = true
        binding.coinAgentBannerCl.setOnClickListener(MenuClickListener(1))
        viewModel.updateAccountInfo()
        val page = GAEvent("pv")
        page.putString("page_name", "recharge_coins")
        page.putString("campaign", "recharge")

        val configRule = AppConfigManager.getAppConfig().subscriber_ad_rule
        val rewardAdRule = configRule?.limit_ad_type
        // The first group passes if the user is first-charge, there is no rule, limit_day is at
        // most zero, no ad-type list exists, the list lacks "rewardAd", or the last deposit is old
        // enough. With limit_day 3, that means 259200 units of the shared TimeUtils.now() and
        // last_deposit_time clock. Ads must also be enabled, an AdConf must have times_left and
        // coins above zero, and enablePaymentRewardAd must be true.
        val hasAd = (PaymentManager.accountInfo.is_first_charge_diamonds ||
                configRule == null ||
                configRule.limit_day <= 0 ||
                rewardAdRule == null ||
                !rewardAdRule.contains("rewardAd") ||
                (TimeUtils.now() - PaymentManager.accountInfo.last_deposit_time) >= (configRule.limit_day * 24 * 3600L))
                && AppConfigManager.getAppConfig().enable_ad
                && (AdConfigHolder.get().adConf as AdConf?)?.let { it.times_left > 0 && it.coins > 0 } == true
                && AppConfigManager.getAppConfig().ad_rule.enablePaymentRewardAd

        page.putBoolean("have_ad", hasAd)

        if (!source.isNullOrEmpty()) {
            page.putString("source", source)
        }
        page.track()
    }

    override fun onUpdate(coins: Long) {
        // Skips the post once the fragment is detached, since its view may be gone.
        if (!isAdded) {
            return
        }
        view?.post(DispatchRunnable(this, 15))
    }

    /**
     * Built lazily with a single PaymentWalletFragment, which updateFirstChargeBanner reads as
     * index 0.
     */
    val fragments: Array<PaymentWalletFragment> by lazy {
        val coinsFragment = PaymentWalletFragment()
        arrayOf(
            coinsFragment
        )
    }

    private fun updateFirstChargeBanner() {
        val adapter = fragments[0].productAdapter
        // Uses -1 when there is no adapter or selection, so the next line yields no item instead
        // of indexing.
        val selectPos = adapter?.selectedPosition ?: -1
        val item = if (adapter == null || selectPos < 0) null else adapter.data[selectPos]
        val product = item as DiamondProduct?
        if (!binding.tabCoins.isSelected || product == null) {
            binding.firstChargeRewardBannerCl.isGone = true
            return
        }
        if (!::productList.isInitialized || !productList.hasFirstChargeReward) {
            binding.firstChargeRewardBannerCl.isGone = true
            return
        }
        val rewardInfo = productList.chargeRewardInfo
        if (rewardInfo.isNullOrEmpty()) {
            binding.firstChargeRewardBannerCl.isGone = true
            return
        }
        // Rewards are keyed by the selected product's product_id, and a product with no entry gets
        // no banner.
        val reward = rewardInfo[product.product_id]
        if (reward == null) {
            binding.firstChargeRewardBannerCl.isGone = true
            return
        }

        binding.firstChargeRewardBannerCl.isVisible = true
        val rv = binding.chargeRewardList
        // The layout manager and spacing decoration are added only on the first show, so repeated
        // calls do not stack decorations. The adapter is still replaced on every call.
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtils.dpToPx(rv, 2.5f),
                    DensityUtils.dpToPx(rv, 6f),
                    DensityUtils.dpToPx(rv, 2.5f),
                )
            )
        }
        rv.adapter = ChargeRewardAdapter(reward.hasCharged)
        (rv.adapter as ChargeRewardAdapter).B(reward.reward)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /** Opens the coin payment dialog; source names the screen that asked (sent with its page view). */
        @JvmStatic
        fun show(context: android.content.Context?, source: String) {
            dialogs.DialogUtils.showDialog(context, PaymentDialog().apply { this.source = source })
        }

        @JvmStatic
        fun showPaymentDialog(context: android.content.Context?, source: String) = show(context, source)

        @JvmStatic
        fun showAndcreate(context: android.content.Context?, source: String) = show(context, source)
    }
}
