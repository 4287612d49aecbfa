/*
 * Runs a dialog for sending a lucky bag, with gift, coins and keyword tabs in a pager that cannot
 * be swiped, and a coin balance that PaymentManager keeps current. onCreateView binds the views
 * and registers the dialog as a PaymentManager listener, and onDestroyView removes it again; while
 * registered, onUpdate redraws the balance. onViewCreated dismisses the dialog when no config was
 * passed. Otherwise it wires the click listeners, sets the adapter, selects the gift tab and asks
 * PaymentManager to refresh the account. A top-level suspend function sends the request parameters
 * through the lucky-bag API.
 */
package com.sylabex.party.lucky

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.context.AppHelper
import app.ui.binding.SendLuckyBagDialogBinding
import app.view.ViewFinder
import com.sylabex.bill.PayViewModel
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.LuckyBoxTabAdapter
import com.sylabex.bill.UpdateListener
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.MineQuickEntryClickListener

class SendLuckyBagDialog : LuckyBagDialogBase(), UpdateListener {

    companion object {
        /**
         * Position of the gift page. Positions 1 and 2 are coins and keyword, in the same order as
         * fragments.
         */
        private const val TAB_GIFT = 0
    }

    private val viewModel: PayViewModel by viewModels()

    private var _binding: SendLuckyBagDialogBinding? = null
    val binding get() = _binding!!

    /**
     * Read from the arguments under key "k". It is null when there are no arguments or the value
     * is not a LuckyBagConfig, and onViewCreated then dismisses the dialog.
     */
    private val config by lazy { arguments?.getSerializable("k") as? LuckyBagConfig }

    /**
     * Built once, on first read, in the tab order gift, coins, keyword, and each page gets its
     * part of config under "kk". The !! calls throw if config is null, so this must not be read
     * before that is ruled out.
     */
    val fragments: List<BaseCompatFragment<*>> by lazy {
        val giftConfigList = config!!.giftConfigList
        val giftFragment = SendLuckyBagGiftFragment()
        giftFragment.arguments = bundleOf("kk" to giftConfigList)
        val coinConfig = config!!.coinConfig
        val coinFragment = SendLuckyBagCoinAndKeywordFragment()
        coinFragment.arguments = bundleOf("kk" to coinConfig)
        val keywordConfig = config!!.keywordConfig
        val keywordFragment = SendLuckyBagCoinAndKeywordFragment()
        keywordFragment.arguments = bundleOf("kk" to keywordConfig)
        listOf(
                giftFragment,
                coinFragment,
                keywordFragment
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.send_lucky_bag_dialog, null, false)
        // Binds each required child view; the id of the first missing one is reported below.
        var id = R.id.coin_amount
        // id is set just before each lookup. When a lookup returns null and return@run leaves the
        // block, id still holds that view; for example, if qa is absent, the exception names qa.
        run {
            val coinAmount = ViewFinder.findChildViewById(R.id.coin_amount, root) as TextView? ?: return@run
            id = R.id.coin_cl
            val coinCl = ViewFinder.findChildViewById(R.id.coin_cl, root) as ConstraintLayout? ?: return@run
            id = R.id.coin_icon
            val coinIcon = ViewFinder.findChildViewById(R.id.coin_icon, root) as ImageView? ?: return@run
            id = R.id.qa
            val qa = ViewFinder.findChildViewById(R.id.qa, root) as ImageView? ?: return@run
            id = R.id.record
            val record = ViewFinder.findChildViewById(R.id.record, root) as ImageView? ?: return@run
            id = R.id.send_btn
            val sendBtn = ViewFinder.findChildViewById(R.id.send_btn, root) as TextView? ?: return@run
            id = R.id.tab_bar
            val tabBar = ViewFinder.findChildViewById(R.id.tab_bar, root) as LinearLayout? ?: return@run
            id = R.id.tab_coins
            val tabCoins = ViewFinder.findChildViewById(R.id.tab_coins, root) as TextView? ?: return@run
            id = R.id.tab_gift
            val tabGift = ViewFinder.findChildViewById(R.id.tab_gift, root) as TextView? ?: return@run
            id = R.id.tab_keyword
            val tabKeyword = ViewFinder.findChildViewById(R.id.tab_keyword, root) as TextView? ?: return@run
            id = R.id.view_pager
            val viewPager = ViewFinder.findChildViewById(R.id.view_pager, root) as ViewPager2? ?: return@run
            _binding = SendLuckyBagDialogBinding(
                    root as ConstraintLayout, coinAmount, coinCl, coinIcon, qa, record,
                    sendBtn, tabBar, tabCoins, tabGift, tabKeyword, viewPager
            )
            // Registered only after every view is bound, and onDestroyView removes it before the
            // view is destroyed.
            PaymentManager.addListener(this)
            // A return inside the inline run lambda leaves onCreateView itself, so the throw below
            // runs only when a view is missing.
            return binding.root
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        PaymentManager.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Skipped when the fragment is not attached. The text is set through a Runnable posted to the
     * view, and nothing is posted once the view is gone.
     */
    override fun onUpdate(time: Long) {
        if (!isAdded) return
        view?.post(Runnable {
            binding.coinAmount.text = AppHelper.formatCountLong(PaymentManager.accountInfo.coins)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a config the pages cannot be built, so the dialog closes before any listener or
        // adapter is set.
        if (config == null) {
            dismiss()
            return
        }
        binding.qa.setOnClickListener(MineQuickEntryClickListener(binding.qa, 9))
        binding.record.setOnClickListener(MineQuickEntryClickListener(binding.record, 10))
        binding.coinAmount.text = AppHelper.formatCountLong(PaymentManager.accountInfo.coins)
        // Each SendLuckyBagClickListener gets its view, this dialog and a distinct code from 0 to
        // 4: coin area, send button, then the gift, coins and keyword tabs.
        binding.coinCl.setOnClickListener(
            SendLuckyBagClickListener(
                binding.coinCl,
                this,
                0
            )
        )
        binding.sendBtn.setOnClickListener(
            SendLuckyBagClickListener(
                binding.sendBtn,
                this,
                1
            )
        )
        binding.tabGift.setOnClickListener(
            SendLuckyBagClickListener(
                binding.tabGift,
                this,
                2
            )
        )
        binding.tabCoins.setOnClickListener(
            SendLuckyBagClickListener(
                binding.tabCoins,
                this,
                3
            )
        )
        binding.tabKeyword.setOnClickListener(
            SendLuckyBagClickListener(
                binding.tabKeyword,
                this,
                4
            )
        )
        binding.viewPager.adapter = LuckyBoxTabAdapter(this, this)
        // Swiping is off, so pages change only through selectTab.
        binding.viewPager.isUserInputEnabled = false
        // Opens on the gift tab, which also tracks a gift event.
        selectTab(0)
        // creates the view model before the account refresh
        viewModel
        // The balance set above is the value PaymentManager already held; this call asks it for
        // fresh account info.
        PaymentManager.updateAccountInfo()
    }

    /**
     * Tracks a page event that names the chosen type and sets the header background for it. It
     * then marks only the matching tab as selected, in a black font with the others in medium, and
     * smooth-scrolls the pager there. Positions 0 and 1 pick gift and coins; any other value takes
     * the keyword branch, but only 2 marks the keyword tab as selected.
     */
    fun selectTab(position: Int) {
        when (position) {
            TAB_GIFT -> {
                val gaEvent = GAEvent.create()
                gaEvent.setPageName("send_lucky_bag_dialog")
                gaEvent.putString("type", "gift")
                gaEvent.track()
                binding.tabBar.setBackgroundResource(R.drawable.send_lucky_bag_header_bg)
            }
            1 -> {
                val gaEvent = GAEvent.create()
                gaEvent.setPageName("send_lucky_bag_dialog")
                gaEvent.putString("type", "coins")
                gaEvent.track()
                binding.tabBar.setBackgroundResource(R.drawable.send_lucky_bag_header_bg_coin)
            }
            else -> {
                val gaEvent = GAEvent.create()
                gaEvent.setPageName("send_lucky_bag_dialog")
                gaEvent.putString("type", "keyword")
                gaEvent.track()
                binding.tabBar.setBackgroundResource(R.drawable.setting_lucky_bag_header_bg)
            }
        }
        binding.tabGift.isSelected = position == TAB_GIFT
        binding.tabGift.typeface =
            Typeface.create(if (position == TAB_GIFT) "sans-serif-black" else "sans-serif-medium", Typeface.NORMAL)
        binding.tabCoins.isSelected = position == 1
        binding.tabCoins.typeface =
            Typeface.create(if (position == 1) "sans-serif-black" else "sans-serif-medium", Typeface.NORMAL)
        binding.tabKeyword.isSelected = position == 2
        binding.tabKeyword.typeface =
            Typeface.create(if (position == 2) "sans-serif-black" else "sans-serif-medium", Typeface.NORMAL)
        binding.viewPager.setCurrentItem(position, true)
    }
}

/**
 * Creates the LuckyBagApi service from RequestHelper.api on every call and returns the result of
 * its sendLuckyBag with the given parameters.
 */
suspend fun sendLuckyBagRequest(params: Map<String, Any>): IResult<Any> {
    return RequestHelper.api.create(LuckyBagApi::class.java).sendLuckyBag(params)
}
