/*
 * Shows a payment dialog for the DiamondProduct passed in the "data" argument and lists the ways
 * to pay for it, with PayPal first and then the channels from PaymentManager's Coda setting.
 * Observers on PayViewModel drive the flow: codaIdResult stores the CodaRequest and opens
 * StartPayActivity, onResume then asks for that order's status, and payStatusResult or
 * payStatusError finish the dialog. The pending request is kept in saved state, so a recreated
 * dialog still checks its status. onCreateView must assign binding before onViewCreated reads it.
 */
package com.sylabex.bill

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.k_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.view.MaxLimitRecyclerView
import app.analyse.AnalyseTracker
import app.analyse.EventFactory
import app.context.AppHelper
import dialogs.DialogUtils
import events.PayFailEvent
import events.PaySuccessEvent
import app.eventbus.EventBus
import app.thread.TimeUtils
import app.ui.binding.ViewHolderBinding
import app.util.ToastAndJsonUtils
import app.view.ViewBindingUtils
import kotlin.jvm.internal.s_2

class StartPayDialog : HiltStartPayDialog() {
    var product: DiamondProduct? = null
    lateinit var binding: ViewHolderBinding
    var adapter: PayMethodAdapter? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Pending Coda order; while it is non-null, each onResume shows the loading dialog and asks
     * for this order's status.
     */
    private var request: CodaRequest? = null


    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.start_pay_dialog_content, null, false)
        // missingId always holds the id currently being looked up, so the exception below names
        // the first view that is absent.
        var missingId = R.id.body_view
        val body_view = ViewBindingUtils.findChildViewById<ImageView>(missingId, root)
        if (body_view != null) {
            missingId = R.id.footer_view
            val footer_view = ViewBindingUtils.findChildViewById<MaxLimitRecyclerView>(missingId, root)
            if (footer_view != null) {
                val viewHolder = ViewHolderBinding(
                    root as ConstraintLayout,
                    body_view, footer_view, 14
                )
                binding = viewHolder
                return binding.root
            }
        }
        // Reached only when body_view or footer_view is not found in the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(missingId)}"
        )
    }

    val viewModel by viewModels<PayViewModel>()

    override fun onResume() {
        super.onResume()
        if (request != null) {
            context?.let {
                loadingDialog?.let { it1 ->
                    DialogUtils.show(it, it1)
                }
            }
            // The answer comes back through payStatusResult or payStatusError, which are observed
            // in onViewCreated.
            viewModel.getCodaPayStatus(request!!.order_ofo)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (request != null) {
            // Written only when a request is pending; onViewCreated reads it back from the same
            // "request" key.
            outState.putSerializable("request", request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument closes the dialog at once; the later product!! calls
        // depend on this early return.
        product = arguments?.getSerializable("data") as? DiamondProduct
        if (product == null) {
            dismissAllowingStateLoss()
            return
        }
        if (AppHelper.isKnokOrInpartyx() || AppHelper.isIn()) {
            binding.root.isSelected = true
            (binding.bodyView as ImageView).isSelected = true
        }
        // Restoring the request lets onResume keep asking about an order that was started before
        // the dialog was recreated.
        request = savedInstanceState?.getSerializable("request") as? CodaRequest
        loadingDialog = LoadingDialog()
        // All three price strings start as "", so the adapter never holds null prices before the
        // real values are set.
        adapter = PayMethodAdapter(R.layout.pay_method_item_layout, null).apply {
            priceSuffix = ""
            googlePrice = ""
            pricePrefix = ""
        }
        val codaSetting = PaymentManager.getCodaSetting()
        // Looks up the suffix by product_id in price_conf and falls back to "" when there is no
        // setting or no entry.
        adapter?.priceSuffix = codaSetting?.price_conf?.get(product!!.product_id) ?: ""
        adapter?.googlePrice = product?.skuDetails?.a() ?: ""
        // false gives the collapsed list, so hidden channels stay out until the more footer is
        // clicked.
        loadPayMethods(false)
        val llm = LinearLayoutManager(context)
        val methodList = binding.footerView as MaxLimitRecyclerView
        methodList.adapter = adapter
        methodList.setMaxHeight(s_2.h(490f))
        methodList.layoutManager = llm
        methodList.addItemDecoration(SpacingItemDecoration(0))
        adapter!!.o = ClickDispatcher(this, 2)

        // request is stored before StartPayActivity starts, so the onResume that follows the
        // activity asks about this order.
        LiveDataUtils.observe(this, viewModel.codaIdResult) {
            loadingDialog?.dismiss()
            request = it
            val event = k_2.f("get_coda_pay_setting_success", "page_name", "payment")
            event.putString("dollars", product!!.skuDetails?.a())
            event.putString("coins", product!!.skuDetails.toString())
            event.putString("campaign", "recharge")
            event.putString("jump_url", it.jump_url)
            event.putString("order_ofo", it.order_ofo)
            event.putString("order_other", it.order_other)
            event.send()
            context?.let { ctx ->
                val intent = Intent(ctx, StartPayActivity::class.java)
                intent.putExtra("data", it)
                startActivity(intent)
            }
        }

        LiveDataUtils.observe(this, viewModel.payStatusResult) {
            loadingDialog?.dismiss()
            // A failed payment posts PayFailEvent and shows the server's error_msg, but the dialog
            // stays open.
            if (!it.pay_res) {
                EventBus.getDefault().post(PayFailEvent())
                ToastAndJsonUtils.showToast(context, it.error_msg)
                return@observe
            }
            val event = k_2.f("coda_server_pay_success", "page_name", "coda_pay")
            event.putString("jump_url", request?.jump_url)
            event.putString("order_ofo", request?.order_ofo)
            event.putString("order_other", request?.order_other)
            event.putString("campaign", "social")
            event.send()
            EventBus.getDefault().post(PaySuccessEvent())
            // Both lookups run before the purchase events are sent; further down at most one
            // update branch runs, and cachedProduct wins if both are found.
            val cachedProduct = PaymentManager.findCachedProduct(this.product!!.product_id)
            val otherProduct = PaymentManager.findOtherProduct(this.product!!.product_id)
            // Enters only when the account is at most 2592000 seconds old; for example, an age of
            // 700000 seconds passes here but fails the 604800 check below, so only af_purchase_30
            // is logged.
            if (TimeUtils.currentSeconds() - LoginModel.currentUser.create_time <= 2592000L || TimeUtils.currentSeconds() - LoginModel.currentUser.create_time <= 604800L) {
                val findProduct = PaymentManager.findProduct(this.product!!.product_id)
                var skuDetails: SkuDetails? = null
                if (findProduct != null) {
                    // If skuJson cannot be parsed, skuDetails stays null and the map is sent
                    // without the currency and revenue keys.
                    try {
                        skuDetails = SkuDetails(findProduct.skuJson)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val map = HashMap<String, Any>()
                val distinctId = AnalyseTracker.getInstance().getSdk().distinctId
                map["af_customer_user_id"] = distinctId
                map["ta_account_id"] = LoginModel.currentUser.user_id
                if (skuDetails != null) {
                    map["af_currency"] = skuDetails.priceCurrencyCode
                    map["currency"] = skuDetails.priceCurrencyCode
                    // The value from b() is divided by 1000000.0, so 4990000 is sent as 4.99.
                    map["af_revenue"] = skuDetails.b() / 1000000.0
                    map["revenue"] = skuDetails.b() / 1000000.0
                }
                if (TimeUtils.currentSeconds() - LoginModel.currentUser.create_time <= 2592000L) {
                    LogUtils.logFirebaseEvent("af_purchase_30")
                    AppsFlyerLib.getInstance().logEvent(AppHelper.getApplication(), "af_purchase_30", map)
                }
                if (TimeUtils.currentSeconds() - LoginModel.currentUser.create_time <= 604800L) {
                    LogUtils.logFirebaseEvent("af_purchase_7")
                    AppsFlyerLib.getInstance().logEvent(AppHelper.getApplication(), "af_purchase_7", map)
                }
            }
            if (cachedProduct != null) {
                PaymentManager.updateAccountInfo()
            } else if (otherProduct != null) {
                PaymentManager.updateOtherProductTimes(otherProduct.times, otherProduct.product_id)
            }
            // The dialog closes only after the events are sent and the account or product data has
            // been updated.
            dismissAllowingStateLoss()
        }

        // A request error only hides the loading dialog and shows a toast; request is left as it
        // was, so the next onResume asks again.
        LiveDataUtils.observe(this, viewModel.errorEvent) {
            loadingDialog?.dismiss()
            ToastAndJsonUtils.showToast(context, it.message)
        }

        // A failed status check posts PayFailEvent and then Unit on the same bus before closing
        // the dialog.
        LiveDataUtils.observe(this, viewModel.payStatusError) {
            EventBus.getDefault().post(PayFailEvent())
            EventBus.getDefault().post(Unit)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds the method list from scratch on every call. Example: the channels [A, B hidden, C]
     * give PayPal, A, C when showMore is false, with hasMore true, and PayPal, A, C, B when it is
     * true.
     */
    fun loadPayMethods(showMore: Boolean) {
        val codaSetting = PaymentManager.getCodaSetting()
        val result = arrayListOf<PayMethod>()
        val paypal = PayMethod().apply {
            name = getString(R.string.paypal)
            // PayPal is always the first entry, with paytype "-100".
            paytype = "-100"
        }
        result.add(paypal)
        var hasMore = false
        // With no Coda setting, or with show_pay_channels not true, the list holds only PayPal.
        if (codaSetting?.show_pay_channels == true) {
            val payChannels = codaSetting.pay_channels
            if (payChannels != null) {
                // A product-specific entry takes priority, and the "default" channels are used
                // only when the product_id has no key of its own.
                if (payChannels.containsKey(product?.product_id)) {
                    val list = payChannels[product?.product_id]!!
                    hasMore = list.any { it.is_hide }
                    if (showMore) {
                        result.addAll(list.filter { !it.is_hide })
                        result.addAll(list.filter { it.is_hide })
                    } else {
                        result.addAll(list.filter { !it.is_hide })
                    }
                } else if (payChannels.containsKey("default")) {
                    val list = payChannels["default"]!!
                    hasMore = list.any { it.is_hide }
                    if (showMore) {
                        result.addAll(list.filter { !it.is_hide })
                        result.addAll(list.filter { it.is_hide })
                    } else {
                        result.addAll(list.filter { !it.is_hide })
                    }
                }
            }
        }
        // The prefix is reset on each call from currency_symbol, or "" when there is no setting.
        adapter?.pricePrefix = codaSetting?.currency_symbol ?: ""
        adapter?.C(result)
        // A pv event is sent on each call, including the expanded rebuild, and records the method
        // names in display order.
        val event = EventFactory.create("pv", "page_name", "recharge_more_methods", "campaign", "recharge")
        event.putString("recharge_method_order", result.map { it.name }.toString())
        event.send()
        // The footer is added only on a collapsed build that has hidden channels; the rebuild it
        // starts passes true, so no second footer is added.
        if (!showMore && hasMore) {
            //显示更多按钮
            val footView = layoutInflater.inflate(R.layout.pay_extra_layout, null, false)
            val more_view = ViewBindingUtils.findChildViewById<TextView>(R.id.more_view, footView)
            if (more_view != null) {
                val constraint_container = footView as ConstraintLayout
                // The more label is marked selected only when AppHelper.isKnokOrInpartyx() is
                // true.
                if (AppHelper.isKnokOrInpartyx()) {
                    constraint_container.findViewById<TextView>(R.id.more_view).isSelected = true
                }
                constraint_container.setOnClickListener {
                    loadPayMethods(true)
                }
                adapter?.f(constraint_container, -1, 1)
            } else {
                // Thrown when pay_extra_layout has no more_view child.
                throw NullPointerException("Missing required view with ID: ${footView.resources.getResourceName(R.id.more_view)}")
            }
        }
    }
}
