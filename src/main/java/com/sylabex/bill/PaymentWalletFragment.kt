/*
 * Shows a recharge screen and drives payment from it. The screen has a promotional banner, a
 * three-column grid of diamond products, a pay button and a tips text with two links. onCreateView
 * builds the binding, onViewCreated wires observers on PayViewModel and WalletViewModel, and
 * selectProduct keeps the adapter's selected position and the price text in step. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. A completed third-party
 * payment posts PaySuccessEvent, which this fragment also receives and answers by reloading the
 * product list.
 */
package com.sylabex.bill

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import app.ui.binding.MultiTypeBinding
import com.sylabex.ofo.business.wallet.WalletViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.RoundLineIndicator
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import contract.StartForResultContract
import events.PayFailEvent
import events.PaySuccessEvent
import image.playPag
import kotlin.jvm.internal.s_2
import org.libpag.PAGImageView
import app.util.ToastAndJsonUtils.Companion.showCustomToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import views.ViewFinder

class PaymentWalletFragment : HiltPaymentWalletFragment() {
    /**
     * Assigned only in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: MultiTypeBinding
    private val payViewModel: PayViewModel by viewModels()
    private val walletViewModel: WalletViewModel by viewModels()
    /**
     * Null until onViewCreated creates it; the product observer and the pay button skip their work
     * while it is null.
     */
    var productAdapter: DiamondProductAdapter? = null
    /**
     * Overwritten by every product result and read by the pay button, so it reflects the last list
     * loaded and is false before any arrives.
     */
    var enableH5Pay = false
    var source: String = ""
    val payResultLauncher: ActivityResultLauncher<Intent>

    init {
        // Registration happens in init because the activity-result API must be registered before
        // the fragment is created; account info is refreshed whatever result comes back.
        payResultLauncher = this.registerForActivityResult(StartForResultContract()) {
            payViewModel.updateAccountInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Banners are requested once per fragment instance, not once per view.
        payViewModel.getRechargeBanners()
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_payment_wallet, null, false)
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // below names the view that was missing; every one of the six views must exist.
        var id = R.id.banner
        val banner = ViewFinder.findChildViewById(id, view) as Banner<*, *>?
        if (banner != null) {
            id = R.id.indicator
            val indicator = ViewFinder.findChildViewById(id, view) as RoundLineIndicator?
            if (indicator != null) {
                id = R.id.list
                val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.pag_pay
                    val pagPay = ViewFinder.findChildViewById(id, view) as PAGImageView?
                    if (pagPay != null) {
                        id = R.id.tv_pay_tips
                        val firstText = ViewFinder.findChildViewById(id, view) as TextView?
                        if (firstText != null) {
                            id = R.id.tv_price
                            val secondText = ViewFinder.findChildViewById(id, view) as TextView?
                            if (secondText != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element must be one.
                                binding = MultiTypeBinding(
                                    view as ConstraintLayout, banner, indicator, recyclerView, pagPay,
                                    firstText, secondText, 10
                                )
                                return binding.getConstraintRoot()
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds the last ID tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Receives every PaySuccessEvent, including the one this fragment posts itself, and reloads
     * products, which runs the product observer again.
     */
    @Subscribe
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        payViewModel.getDiamondProductList()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            LiveDataUtils.observe(
                viewLifecycleOwner, payViewModel.rechargeBannerResult
            ) { rechargeBannerEntity ->
                (avatarView as Banner<PartyActivitiesBanner, PartyBannerAdapter>).run {
                    // An empty banner list hides the banner. Otherwise the adapter, a four-second
                    // auto loop and the indicator are set up again each time a result arrives.
                    if (rechargeBannerEntity
                            .res
                            .isNotEmpty()
                    ) {
                        visibility = View.VISIBLE
                        val bannerAdapter = PartyBannerAdapter(rechargeBannerEntity.res, 0)
                        setLoopTime(4000L)
                        setIndicator(extraObject as RoundLineIndicator, false)
                        addOnPageChangeListener(object : OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int, positionOffset: Float, positionOffsetPixels: Int
                            ) {
                            }

                            // Each selected page sends an event with that banner's name, looked up
                            // by position in the same list the adapter shows.
                            override fun onPageSelected(position: Int) {
                                val pageEvent = Analytics.newEvent("wallet", "activity_banner", "party")
                                pageEvent.put("activity_name", rechargeBannerEntity.res[position].name)
                                pageEvent.send()
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                            .setAdapter(bannerAdapter)
                        // The first banner is reported as soon as the list arrives; index 0 exists
                        // because this branch requires a non-empty list.
                        val bannerEvent = Analytics.newEvent("wallet", "activity_banner", "party")
                        bannerEvent.put("activity_name", rechargeBannerEntity.res[0].name)
                        bannerEvent.send()
                        val indicator = extraObject as RoundLineIndicator
                        indicator.indicatorConfig.run {
                            // Unselected marks are translucent white and narrower than the solid
                            // white selected mark (7 against 15 before conversion).
                            normalColor = Color.parseColor("#80FFFFFF")
                            selectedColor = Color.WHITE
                            normalWidth = s_2.h(7f)
                            selectedWidth = s_2.h(15f)
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            LiveDataUtils.observe(
                viewLifecycleOwner,
                payViewModel.diamondProductResult
            ) { result ->
                enableH5Pay = result.enableH5Pay
                // The products are copied into a mutable list before being handed to the adapter.
                val productList = result.products.toMutableList()
                // The local copy lets the nullable property smart-cast.
                val productAdapter = productAdapter
                if (productAdapter != null) {
                    productAdapter.setNewData(productList)
                    // A product is picked automatically only when nothing is selected yet, so a
                    // refresh keeps the user's choice while it is still in range. An empty list
                    // leaves the selection at -1.
                    if (productAdapter.selectedPosition >= productList.size) {
                        productAdapter.selectedPosition = -1
                        (secondaryView as TextView).text = ""
                    }
                    // Example: the user had item 4 selected and a refresh returns 3 products; 4 >=
                    // 3, so the selection resets and the price clears, and then item 0 is
                    // selected. With item 1 selected and 3 products, both checks fail and the
                    // choice stays.
                    if (productList.size > 0 && productAdapter.selectedPosition < 0) {
                        selectProduct(0)
                    }
                }
                // The whole result is posted on every update, even when the adapter is still null.
                EventBus.getDefault().post(ProductListHolder(result))

            }
            LiveDataUtils.observe(
                viewLifecycleOwner, walletViewModel.thirdPayResult
            ) { pair ->
                val result = pair.first
                // When both result and error are set, result wins; when both are null, nothing
                // happens.
                val error = pair.second
                if (result != null) {
                    val message = "thirdPayResult success, completed = ${result.completed}, toast = ${result.toast}"
                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(message)) {
                        builder.append(message)
                    }
                    val logText = builder.toString()
                    if (!TextUtils.isEmpty("PaymentWalletFragment") && !TextUtils.isEmpty(logText)) {
                        LogUtils.log(3, 2, "PaymentWalletFragment", logText)
                    }
                    // Both outcomes send the same event shape, with the result, the toast text as
                    // reason and a fixed source. Success also refreshes account info and posts
                    // PaySuccessEvent, which reloads products through onPaySuccessEvent; failure
                    // posts PayFailEvent.
                    if (result.completed) {
                        val event = n_2.f()
                        event.setPage("wallet")
                        event.setEvent("payment_result")
                        event.put("result", "success")
                        event.put("reason", result.toast)
                        event.put("source", "recharge_glory_ladder")
                        event.send()
                        PaymentManager.updateAccountInfo()
                        EventBus.getDefault()
                            .post(PaySuccessEvent())
                    } else {
                        val event = n_2.f()
                        event.setPage("wallet")
                        event.setEvent("payment_result")
                        event.put("result", "fail")
                        event.put("reason", result.toast)
                        event.put("source", "recharge_glory_ladder")
                        event.send()
                        EventBus.getDefault()
                            .post(PayFailEvent())
                    }
                    // The toast is shown for either outcome whenever the result carries non-empty
                    // toast text.
                    if (result.toast.isNotEmpty()) {
                        showCustomToast(requireContext(), result.toast, 0, true, true)
                    }
                } else if (error != null) {
                    // The error message serves as both the event reason and the toast, with fixed
                    // fallback text when the message is null.
                    LogUtils.logError("PaymentWalletFragment", "thirdPayResult error = ${error.message}")
                    val event = n_2.f()
                    event.setPage("wallet")
                    event.setEvent("payment_result")
                    event.put("result", "fail")
                    event.put("reason", error.message)
                    event.put("source", "recharge_glory_ladder")
                    event.send()
                    EventBus.getDefault()
                        .post(PayFailEvent())
                    ToastUtils.showToast(error.message ?: "third pay result error")
                }
            }
            (footerView as PAGImageView).playPag("payment_btn.pag")
            payViewModel.getDiamondProductList()
            // The adapter is created after the observers are registered. A selectedPosition of -1
            // means no product is picked yet.
            val productAdapter = DiamondProductAdapter(R.layout.item_diamond_product, null)
            productAdapter.selectedPosition = -1
            (thumbView as RecyclerView).adapter = productAdapter
            // Tapping a grid item selects it, which highlights it and shows its price.
            productAdapter.onItemClickListener = { _, _, position -> selectProduct(position) }
            this@PaymentWalletFragment.productAdapter = productAdapter
            (thumbView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
            (footerView as PAGImageView).setOnClickListener {
                val adapter = this@PaymentWalletFragment.productAdapter ?: return@setOnClickListener
                val position = adapter.selectedPosition
                if (position < 0) return@setOnClickListener
                val product = adapter.data[position] as DiamondProduct
                payViewModel.pay(requireActivity(), product, enableH5Pay, payResultLauncher)
            }
        }
        // The tip string is expected to hold two brace-delimited link ranges.
        val string = this.getString(R.string.recharge_tips_content)

        try {
            // Braces mark the two link ranges; they are shown as spaces.
            val clearAfterFirst = string.replace("\\{".toRegex(), " ")
                .replace("\\}".toRegex(), " ")
            val styledText = SpannableStringBuilder(clearAfterFirst)
            // Each brace is replaced by a single space, so lengths match and indices found in the
            // original mark the same characters. Example: "See {A} or {B}" gives spans 4..7 and
            // 11..14, covering " A " and " B ".
            val index1 = string.indexOf("{")
            val index2 = string.indexOf("}") + 1
            val index3 = string.lastIndexOf("{")
            val index4 = string.lastIndexOf("}") + 1
            // With only one brace pair, both spans cover the same range. With no braces, indexOf
            // returns -1 and setSpan throws, which is caught below. The second argument tells the
            // two links apart.
            styledText.setSpan(TermsLinkSpan(this, 0), index1, index2, 33)
            styledText.setSpan(TermsLinkSpan(this, 1), index3, index4, 33)
            (binding.titleView as TextView).text = styledText
            (binding.titleView as TextView).movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            // Any failure falls back to the raw string, braces included.
            LogUtils.logException(e, "login")
            (binding.titleView as TextView).text = string
        }

    }

    /**
     * position must lie within the adapter's data or the lookup throws; the method returns quietly
     * if the list's adapter is not a DiamondProductAdapter. notifyDataSetChanged rebinds every row
     * so both the old and the new selection redraw. When the product has no sku details, the price
     * text is formatted with an empty argument.
     */
    fun selectProduct(position: Int) {
        val adapter = (binding.thumbView as RecyclerView).adapter as? DiamondProductAdapter ?: return
        val product = adapter.data[position] as DiamondProduct
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        val priceString = getString(
            R.string.recharge_countdown_bar_price, product.skuDetails?.a() ?: ""
        )

        (binding.secondaryView as TextView).text = priceString
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
