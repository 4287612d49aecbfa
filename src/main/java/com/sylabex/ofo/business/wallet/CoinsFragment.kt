/*
 * Shows the user's coin balance, a two-column grid of products to buy, a terms notice with two
 * tappable links, and a first-charge reward banner for the selected product. When the view is
 * created it registers with PaymentManager for balance updates and observes the view model's
 * product list and third-party payment result. It then asks for the product list and a balance
 * refresh. Both list results and item taps lead to updateFirstChargeReward, which reads the
 * adapter's selectedPosition, so the selection is set before each call. The listener added in
 * onViewCreated is removed in onDestroyView.
 */
package com.sylabex.ofo.business.wallet

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.AppEventBus
import com.sylabex.bill.ChargeReward
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.ProductList
import com.sylabex.bill.UpdateListener
import com.sylabex.bill.firstcharge.ChargeRewardAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import contract.ResultContract
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ModeSwitchBinding
import ui.grid.GridSpacingDecoration
import ui.grid.SpaceItemDecoration
import events.PayFailEvent
import events.PaySuccessEvent
import app.util.ToastAndJsonUtils

@AndroidEntryPoint
class CoinsFragment : Hilt_CoinsFragment(), UpdateListener {
    val viewModel: WalletViewModel by viewModels()
    lateinit var binding: ModeSwitchBinding

    /**
     * Last product list delivered by the observer; item taps reuse it to rebuild the banner
     * without fetching again.
     */
    var productList: ProductList? = null
    /**
     * Copied from enableH5Pay on every list delivery, and falls back to false when the delivered
     * list is null.
     */
    var h5PayEnabled = false
    /**
     * Set at the end of the first onViewCreated, so the payment result observer, which is bound to
     * the fragment rather than to its view, is registered once even when the view is recreated.
     */
    private var thirdPayObserved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ModeSwitchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so PaymentManager stops calling into a view
        // that no longer exists.
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(from: Long) {
        // Guards against a call before onCreateView has inflated the binding, which would throw on
        // the uninitialized lateinit.
        if (!::binding.isInitialized) return
        // View.post runs the text change on the main thread, so this callback may arrive on any
        // thread.
        binding.root.post {
            binding.tvCoins.text = PaymentManager.accountInfo.coins.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PaymentManager.addListener(this)
        // The binding exposes the product grid as btnTopUp, and every later lookup of the adapter
        // goes through this same cast.
        val productRv = binding.btnTopUp as RecyclerView
        productRv.adapter = DiamondProductAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                selectedPosition = position
                notifyDataSetChanged()
                updateFirstChargeReward(productList)
            }
        }
        productRv.layoutManager = GridLayoutManager(requireContext(), 2)

        val spaceH = DensityUtils.dpToPx(this, 12f)
        val spaceV = DensityUtils.dpToPx(this, 15f)
        // The first argument, 2, matches the grid's span count, with 12dp horizontal and 15dp
        // vertical gaps.
        productRv.addItemDecoration(GridSpacingDecoration(2, spaceH, spaceV))
        val tips = getString(R.string.coins_agree_coins_tip)
        try {
            // The two parts wrapped in braces become clickable links
            val spanTips = SpannableStringBuilder(
                tips.replace("\\{".toRegex(), " ")
                    .replace("\\}".toRegex(), " ")
            )
            // Span indexes come from the original tips, and each brace was swapped for exactly one
            // space, so the positions still line up. For example, in "Read {Terms} and {Privacy}"
            // the first span covers 5..12 and the second covers 17..26, each including its two
            // spaces.
            spanTips.setSpan(
                TermsClickableSpan(this@CoinsFragment, 0),
                tips.indexOf("{"),
                tips.indexOf("}") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanTips.setSpan(
                TermsClickableSpan(this@CoinsFragment, 1),
                tips.lastIndexOf("{"),
                tips.lastIndexOf("}") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCoinsTip.text = spanTips
            binding.tvCoinsTip.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: java.lang.Exception) {
            LogUtils.logException(e, "login")
            binding.tvCoinsTip.text = tips
        }
        binding.tvCoins.text =
            PaymentManager.accountInfo.coins.toString()

        binding.cvContainer.setOnClickListener(
            CoinsClickListener(
                this, 0
            )
        )
        binding.tvActionSwitch.setOnClickListener(
            CoinsClickListener(this, 1)
        )
        // Each emission pairs a ProductList with an error; a non-null list takes precedence, and
        // the error is toasted only when no list came.
        LiveDataUtils.observe(viewLifecycleOwner, viewModel.diamondProducts) {
            productList = it.first
            val newList = productList
            h5PayEnabled = newList?.enableH5Pay ?: false
            val e = it.second
            if (newList != null) {
                val newProducts = ArrayList(newList.products)
                val productRv1 =
                    ((binding.btnTopUp as RecyclerView).adapter) as? DiamondProductAdapter
                productRv1?.let {
                    it.C(newProducts)
                    // When products arrive and nothing is selected yet, the first item is picked
                    // (six products, -1 becomes 0). An existing selection is kept across reloads.
                    if (newProducts.size > 0 && it.selectedPosition < 0) {
                        it.selectedPosition = 0
                        it.notifyDataSetChanged()
                    }
                }
            } else if (e != null) {
                ToastUtils.showToast("get product list error, ${e.message}")
            }
            // Runs for a null list too, which hides the banner.
            updateFirstChargeReward(newList)
        }
        if (!thirdPayObserved) LiveDataUtils.observe(this, viewModel.thirdPayResult) {
            val r = it.first
            val e = it.second
            if (r != null) {
                val logText = "thirdPayResult success, completed = ${r.completed}, toast = ${r.toast}"
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(logText)) {
                    builder.append(logText)
                }
                val message = builder.toString()
                if (!TextUtils.isEmpty("CoinsFragment") && !TextUtils.isEmpty(message)) {
                    LogUtils.writeLog(3, 2, "CoinsFragment", message)
                }
                // A completed result logs a success event, refreshes the balance and posts
                // PaySuccessEvent. Otherwise it logs a failure with the returned toast as the
                // reason and posts PayFailEvent. In both cases a non-empty toast is then shown.
                if (r.completed) {
                    val event = androidx.work.n_2.f()
                    event.pageName("wallet")
                    event.pageElement("payment_result")
                    event.addParam("result", "success")
                    event.addParam("reason", "success")
                    event.addParam("source", "recharge_glory_ladder")
                    event.logEvent()
                    PaymentManager.updateAccountInfo()
                    AppEventBus.getInstance().post(PaySuccessEvent())
                } else {
                    val event = androidx.work.n_2.f()
                    event.pageName("wallet")
                    event.pageElement("payment_result")
                    event.addParam("result", "fail")
                    event.addParam("reason", r.toast)
                    event.addParam("source", "recharge_glory_ladder")
                    event.logEvent()
                    AppEventBus.getInstance().post(PayFailEvent())
                }
                if (r.toast.isNotEmpty()) {
                    ToastAndJsonUtils.showCustomToast(requireContext(), r.toast, 0, true, true)
                }
            } else if (e != null) {
                LogUtils.logError("CoinsFragment", "thirdPayResult error = ${e.message}")
                val event = androidx.work.n_2.f()
                event.pageName("wallet")
                event.pageElement("payment_result")
                event.addParam("result", "fail")
                event.addParam("reason", e.message)
                event.addParam("source", "recharge_glory_ladder")
                event.logEvent()
                AppEventBus.getInstance().post(PayFailEvent())
                ToastUtils.showToast(e.message ?: "third pay result error")
            }
        }
        thirdPayObserved = true
        // The list arrives through the diamondProducts observer above, which sets the default
        // selection and the banner.
        viewModel.getDiamondProductList()
        PaymentManager.updateAccountInfo()
    }

    /**
     * Shows the banner only when a product is selected, the list is non-null with
     * hasFirstChargeReward, chargeRewardInfo is non-empty and it has an entry for the selected
     * product_id. Any miss sets the banner to GONE and returns early.
     */
    fun updateFirstChargeReward(productList: ProductList?) {
        val currentProduct = (binding.btnTopUp as RecyclerView)
            .adapter?.let {
                it as? DiamondProductAdapter
            }?.let {
                if (it.selectedPosition >= 0) {
                    it.data[it.selectedPosition]
                } else null
            }
        if (currentProduct == null || productList == null || !productList.hasFirstChargeReward) {
            binding.firstChargeRewardBannerCl.visibility = View.GONE
            return
        }
        val rewards = productList.chargeRewardInfo ?: emptyMap()
        if (rewards.isEmpty()) {
            binding.firstChargeRewardBannerCl.visibility = View.GONE
            return
        }
        val reward: ChargeReward? = productList.chargeRewardInfo?.get(currentProduct.product_id)
        if (reward == null) {
            binding.firstChargeRewardBannerCl.visibility = View.GONE
            return
        }
        binding.firstChargeRewardBannerCl.visibility = View.VISIBLE
        // The layout manager and spacing are set only while no adapter exists, that is on the
        // first display, so repeated calls do not stack decorations.
        if (binding.tvWithdrawInfo.adapter == null) {
            binding.tvWithdrawInfo.layoutManager = LinearLayoutManager(
                binding.tvWithdrawInfo.context,
                RecyclerView.HORIZONTAL,
                false
            )
            binding.tvWithdrawInfo.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtils.dpToPx(binding.tvWithdrawInfo, 5f),
                    DensityUtils.dpToPx(binding.tvWithdrawInfo, 6f),
                    DensityUtils.dpToPx(binding.tvWithdrawInfo, 5f)
                )
            )
        }
        // A new adapter is built on every call so that hasCharged matches the reward of the
        // currently selected product.
        binding.tvWithdrawInfo.adapter = ChargeRewardAdapter(reward.hasCharged)
        (binding.tvWithdrawInfo.adapter as ChargeRewardAdapter).B(reward.reward)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * registerForActivityResult has to be called before the fragment is started, so it sits in a
     * property initializer. On any result the balance is refreshed before the result is passed on
     * to MultiCallbackAdapter.
     */
    val purchaseLauncher =
        registerForActivityResult(
            ResultContract()
        ) {
            PaymentManager.updateAccountInfo()
            MultiCallbackAdapter(this, 21).onActivityResult(it)
        }
}
