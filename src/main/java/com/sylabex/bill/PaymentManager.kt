/*
 * Runs in-app coin purchases through Google Play and keeps the server's grant of each purchase in
 * step with it. init must run first: it opens the MMKV store, restores the saved product list and
 * the orders consumed but not yet granted, starts the billing connection, and asks the server for
 * the product lists and the account. Once billing is ready, onBillingSetupFinished queries SKU
 * details per product group and the purchase history; details are cached per SKU under a prefix
 * per group, so findProduct can rebuild a product from storage when it is not in memory. A
 * Purchase passed to consumePurchase is consumed, recorded by onConsumeResponse and sent to the
 * server by buyProduct, and orders still ungranted are sent again by retryUnGrantedPurchases. All
 * state lives in this singleton's fields, shared by every caller, and coin changes go out to the
 * registered UpdateListeners.
 */
package com.sylabex.bill

import account.DialogUtils
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.j_2
import billing.BillingCall
import billing.BillingClientCore
import billing.BillingLogs
import billing.BillingServiceConnection
import billing.BillingStatus
import billing.BillingStatuses
import billing.BuyIntentCall
import billing.FlowParams
import billing.PendingParams
import billing.PurchaseListener
import billing.SkuQueryCall
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.tencent.mmkv.MMKV
import common.AppGlobals
import app.thread.ThreadUtil
import app.thread.TimeUtils
import billing.ConsumeRequest
import billing.UpdateParams
import com.sylabex.ofo.business.login.OfoApiService
import kotlinx.coroutines.GlobalScope
import billing.SkuQueryParams
import app.listeners.SwitchRunnable
import billing.TimeoutTask
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object PaymentManager : PurchaseListener {

    @JvmStatic
    val service: VirtualAccountApi by lazy {
        RequestHelper.api.create(VirtualAccountApi::class.java)
    }

    /**
     * Same lazy creation as service, for the login-side API.
     */
    val userService: OfoApiService by lazy {
        RequestHelper.api.create(OfoApiService::class.java)
    }

    // ================= 数据模型 =================
    lateinit var billingClient: BillingClientCore
    /**
     * storage is null until init runs, and the find and get*Json functions read it with !!, so
     * they throw before init; billingClient above is lateinit and likewise must not be touched
     * before init assigns it.
     */
    var storage: MMKV? = null
    /**
     * A var because init replaces it with the list parsed from storage; the product groups below
     * are vals, so they can only change in place.
     */
    var diamondProducts = ArrayList<DiamondProduct>()

    /**
     * Activity products: their SKU details are cached under CURRENT_ACTIVITY_KEY and they are
     * searched last by findProduct.
     */
    val activityProducts = ArrayList<DiamondProduct>()
    /**
     * This group and the five after it together form the "other" products: findOtherProduct
     * searches them in the order bundle, promo, gift, flash, limited, vip, and their details are
     * cached under currentOtherKey.
     */
    val bundleProducts = ArrayList<DiamondProduct>()
    val promoProducts = ArrayList<DiamondProduct>()
    val giftProducts = ArrayList<DiamondProduct>()
    val vipProducts = ArrayList<DiamondProduct>()
    val flashProducts = ArrayList<DiamondProduct>()
    val limitedProducts = ArrayList<DiamondProduct>()

    /**
     * The property's JVM getter is renamed because a plain codaSetting getter would be named
     * getCodaSetting and clash with the explicit getCodaSetting() function below.
     */
    @get:JvmName("getCodaSettingField")
    var codaSetting: CodaSetting? = null
    @JvmField
    var accountInfo: AccountInfo = DialogUtils.getAccountInfo()

    /** The account, under the names some screens read it by. */
    val wallet: AccountInfo get() = accountInfo
    val account: AccountInfo get() = accountInfo

    /**
     * Set to true when consumePurchase starts a consume and cleared in onConsumeResponse or when
     * the product is unknown; while true, queryInAppPurchases returns without querying.
     */
    var isConsuming = false

    /**
     * Its contents are passed as the type 0 SKU list in onBillingSetupFinished, so these are the
     * SKUs whose details get cached under CURR_KEY.
     */
    var handledTokens: MutableSet<String> = HashSet()

    val pendingBills = ArrayList<DiamondProduct>()
    /**
     * Passed as the type 2 SKU list in onBillingSetupFinished, so their details are cached under
     * CURRENT_ACTIVITY_KEY.
     */
    var cachedProducts = ArrayList<String>()

    /**
     * Each listener receives the new coin count in updateCoins, in the order the listeners were
     * added.
     */
    val listeners = ArrayList<UpdateListener>()

    // 订单ID已在其中的购买不再消耗
    val consumedOrderIds = HashSet<String>()

    /**
     * Orders are removed from this list by order ID once consumed, and what remains is written as
     * JSON under the key pay_success_purchase, the same key init reads, reports and clears.
     */
    val pendingConsumes = ArrayList<OfoPurchase>()

    // consume成功但未发放的订单, 启动时重试发放
    val successPurchases = ArrayList<OfoPurchase>()

    /**
     * Dismissed and set to null by releaseDialog, which every failed or skipped purchase path
     * calls.
     */
    var loadingDialog: PurchaseConfirmFragment? = null

    /**
     * Storage keys are this prefix plus the SKU, so SKU p1 is cached under sku_cache_p1; the
     * activity and other prefixes below start with the same text.
     */
    private const val CURR_KEY = "sku_cache_"

    fun init(context: ContextWrapper?) {
        // Everything below and every find function reads storage, so it is assigned before any
        // other step.
        storage = MMKV.j(0, "diamond_sp_v2")
        // Replaces the account taken when the object was first loaded with a fresh read.
        accountInfo = DialogUtils.getAccountInfo()

        // 1. 读取本地 SP 产品
        val productsJson = storage!!.getString("key_product_diamonds_v1", "")
        // A missing or empty value leaves diamondProducts unchanged (empty on a first run); a
        // parse failure is only logged and also leaves it unchanged.
        if (!TextUtils.isEmpty(productsJson)) {
            try {
                diamondProducts = ArrayList(JsonUtils.fromJsonList(DiamondProduct::class.java, productsJson))
            } catch (e: Exception) {
                LogUtils.error("PaymentManager.initDiamondProducts", e.localizedMessage)
            }
        }

        // pay_success_purchase（支付成功但未consume的订单数据）, 上报后清空
        val paySuccessJson = d_2.r("pay_success_purchase")
        // Only read in the billing-unavailable branch below; each failing step there overwrites
        // it, and it keeps 1 when a service was resolved but had no serviceInfo.
        var reason = 1
        if (!TextUtils.isEmpty(paySuccessJson)) {
            try {
                // Orders paid but never consumed are not retried here, only reported by their
                // order IDs to the log and to analytics.
                val pays = ArrayList(JsonUtils.fromJsonList(OfoPurchase::class.java, paySuccessJson!!))
                if (pays.isNotEmpty()) {
                    LogUtils.report(
                        mapOf(
                            "type" to "支付成功但未consume的订单",
                            "orderId" to JsonUtils.toJson(pays.map { it.orderId })
                        ).toMutableMap()
                    )

                    GAEvent("pay_success_not_consume").apply {
                        put("orderId", JsonUtils.toJson(pays.map { it.orderId }))
                    }.send()
                }
                // The stored value is reset to an empty string even when the parsed list was
                // empty, so each order is reported once; if parsing throws, this line is skipped
                // and the same value is read again at the next init.
                d_2.G("pay_success_purchase", "")
            } catch (e: Exception) {
                LogUtils.error("PaymentManager.initPaySuccessPurchase", e.localizedMessage)
            }
        }

        // consume_success_purchase（consume成功但未发放的订单数据）
        val consumeJsonStr = d_2.r("consume_success_purchase")
        // The message always carries its prefix, so the stored value is printed at debug level on
        // every init, even when it is empty or null.
        val messages = arrayOf("consume_success_purchase: $consumeJsonStr")
        val sb = StringBuilder()
        val message = messages[0]
        if (!TextUtils.isEmpty(message)) sb.append(message)
        val logText = sb.toString()
        if (!TextUtils.isEmpty("initConsumeSuccessPurchase") && !TextUtils.isEmpty(logText)) LogUtils.print(
            Log.DEBUG, 2, "initConsumeSuccessPurchase", logText
        )

        // Orders consumed but not granted are added to successPurchases and retried with force
        // set, so even orders recorded moments ago are sent; the stored value is left in place
        // here.
        if (!TextUtils.isEmpty(consumeJsonStr)) {
            try {
                val pays = ArrayList(JsonUtils.fromJsonList(OfoPurchase::class.java, consumeJsonStr!!))
                if (pays.isNotEmpty()) {
                    successPurchases += pays
                    retryUnGrantedPurchases(true)
                }
            } catch (e: java.lang.Exception) {
                LogUtils.error("PaymentManager.initConsumeSuccessPurchase", e.localizedMessage)
            }
        }

        // ================= 初始化 BillingClient =================
        val pendingParams = PendingParams(true, false)
        // PaymentManager passes itself as the PurchaseListener, so purchase updates from the
        // client arrive in onPurchasesUpdated.
        val client = BillingClientCore(pendingParams, context!!, this)
        billingClient = client
        // Handed to the service connection, so a bind that succeeds later also ends in
        // onBillingSetupFinished.
        val stateListener = ::onBillingSetupFinished

        // 连接 Google Play 结算服务
        run connect@{
            // Each branch except a successful bind calls onBillingSetupFinished immediately with
            // its status; after a successful bind the result arrives later through the connection.
            if (client.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.logEvent(BillingLogs.success(6))
                onBillingSetupFinished(BillingStatuses.ok)
            } else if (client.clientState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
                val status = BillingStatuses.connecting
                client.logFailure(BillingLogs.failure(37, 6, status))
                onBillingSetupFinished(status)
            } else if (client.clientState == 3) {
                zzb.zzk(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val status = BillingStatuses.serviceDisconnected
                client.logFailure(BillingLogs.failure(38, 6, status))
                onBillingSetupFinished(status)
            } else {
                // Marked as connecting before the bind, so a second init while this one is in
                // progress takes the branch above.
                client.clientState = 1
                zzb.zzj("BillingClient", "Starting in-app billing setup.")
                client.serviceConnection = BillingServiceConnection(client, stateListener)
                // Resolves the billing service inside the Play Store package; the bind only goes
                // ahead when the first match belongs to com.android.vending and has a class name.
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? = client.context.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion)
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.")
                                // Leaves the run block and skips the unavailable tail below; the
                                // server refreshes after the block still run.
                                return@connect
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                            reason = 39
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                            reason = 40
                        }
                    }
                } else {
                    reason = 41
                }
                // Every failed bind path reaches here; resetting the state to 0 lets a later init
                // try again.
                client.clientState = 0
                zzb.zzj("BillingClient", "Billing service unavailable on device.")
                val status = BillingStatuses.billingUnavailable
                client.logFailure(BillingLogs.failure(reason, 6, status))
                onBillingSetupFinished(status)
            }
        }

        // These four server requests run whatever the billing outcome was; they are asynchronous
        // and their results are handled in callbacks.
        refreshDiamondProducts()
        refreshActivityProducts()
        refreshOtherProducts()
        updateAccountInfo()
    }

    /**
     * The end of the billing setup. Once connected, the prices that waited for the connection
     * (diamonds in handledTokens, activity products in cachedProducts, the times packs already
     * listed) are read from Google and the purchase history is checked again.
     */
    private fun onBillingSetupFinished(status: BillingStatus) {
        // Any non-zero response code ends setup here; nothing in this method retries the
        // connection.
        if (status.responseCode != 0) return
        querySkuDetails(0, handledTokens.toList())
        querySkuDetails(2, cachedProducts.toList())
        // The six groups are flattened in this order; if every group is empty the list is empty
        // and querySkuDetails makes no call.
        querySkuDetails(1, listOf(bundleProducts, promoProducts, giftProducts, flashProducts, limitedProducts, vipProducts).flatten().map { it.product_id })
        queryInAppPurchases()
    }

    override fun onPurchasesUpdated(billingResult: BillingStatus, list: List<Purchase>?) {
        val executor = AppGlobals.executor
        // The result and purchase list are posted to the main thread inside a SwitchRunnable; no
        // work on them happens in this method.
        ThreadUtil.runOnMainThread(SwitchRunnable(11, billingResult, list))
    }

    /**
     * Each refresh runs on GlobalScope; the result handler runs only for a non-null result, and no
     * error handler is given.
     */
    private fun refreshDiamondProducts() {
        RequestHelper.request(GlobalScope, ::refreshDiamondProductsRequest, { it?.let(::refreshDiamondProductsResult) }, null)
    }

    private fun refreshActivityProducts() {
        RequestHelper.request(GlobalScope, ::refreshActivityProductsRequest, { it?.let(::refreshActivityProductsResult) }, null)
    }

    private fun refreshOtherProducts() {
        RequestHelper.request(GlobalScope, { service.getOtherProducts() }, { it?.let(::refreshOtherProductsResult) }, null)
    }

    /**
     * Sends only diamonds with isShow set plus every activity product; for diamonds a (shown) and
     * b (hidden) with activity product x, product_ids is [a, x].
     */
    @JvmStatic
    fun refreshPaySetting() {
        //传给后台的sku参数
        val skuIds = ArrayList<String>()

        val showSku = ArrayList<String>()
        for (diamond in diamondProducts) {
            if (diamond.isShow) {
                showSku.add(diamond.product_id)
            }
        }
        skuIds.addAll(showSku)
        for (product in activityProducts) {
            skuIds.add(product.product_id)
        }

        val map = java.util.HashMap<String, ArrayList<String>>()
        map["product_ids"] = skuIds
        RequestHelper.request(GlobalScope, { refreshPaySettingRequest(map) }, { it?.let(::refreshPaySettingResult) }, null)
    }

    /**
     * Needs a non-empty orderId and a diamond with a payload; otherwise the only effect is
     * releasing the dialog. The orderId!! in the callbacks relies on that check.
     */
    @JvmStatic
    fun buyProduct(orderId: String?, diamond: BuyDiamond?) {
        if (!TextUtils.isEmpty(orderId) && diamond != null && diamond.payload != null) {
            val event = GAEvent("start_server_pay_coin")
            event.put("order_id", orderId)
            event.send()
            RequestHelper.request(GlobalScope, { buyProductRequest(diamond) }, { buyProductSuccess(orderId!!, diamond, it) }, { buyProductError(orderId!!, diamond, it) })
            return
        }
        releaseDialog()
    }

    // 消耗 Google 订单
    @JvmStatic
    fun consumePurchase(purchase: Purchase) {
        // Skipped entirely when logged out or when this order ID was consumed earlier in this
        // process, since consumedOrderIds is held only in memory; in that case neither the dialog
        // nor isConsuming is touched.
        if (LoginModel.isLogin() && !consumedOrderIds.contains(purchase.a())) {
            isConsuming = true
            LogUtils.log("PaymentManager", arrayOf("start consume:$purchase"), 2)
            // A null from b() throws IllegalArgumentException out of this method; otherwise it
            // becomes the request's purchaseToken.
            val token = purchase.b() ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeRequest = ConsumeRequest(0)
            consumeRequest.purchaseToken = token
            // The product is found by the first entry of c(); an unknown product ends the consume
            // before any billing call, releasing the dialog and clearing isConsuming.
            val product = findProduct(purchase.c()[0])
            if (product == null) {
                LogUtils.log(
                    "PaymentManager",
                    arrayOf("start error: purchase is null + $diamondProducts sku:${purchase.c()[0]}"),
                    2
                )
                releaseDialog()
                isConsuming = false
                return
            }
            // Every outcome, including a client that is not ready or a call that could not be
            // started, goes through onConsumeResponse with a status.
            val consumeListener = { status: BillingStatus, token: String? -> onConsumeResponse(purchase, product, status, token) }
            val client = billingClient
            // The call gets 30000 ms; the TimeoutTask is built with the same listener and request.
            if (!client.isReady()) {
                val status = BillingStatuses.serviceDisconnected
                client.logFailure(BillingLogs.failure(2, 4, status))
                consumeListener(status, consumeRequest.purchaseToken)
            } else if (client.submit(
                    BillingCall(client, consumeRequest, consumeListener, 0),
                    30000L,
                    TimeoutTask(client, consumeListener, consumeRequest, 11),
                    client.currentHandler()
                ) == null
            ) {
                // A null from submit is treated as a failed start, and the status is taken from
                // connectionStatus.
                val status = client.connectionStatus()
                client.logFailure(BillingLogs.failure(25, 4, status))
                consumeListener(status, consumeRequest.purchaseToken)
            }
            // Sent on every path past the product check, whatever the consume's outcome.
            val event = GAEvent("google_start_consume")
            event.put("order_id", purchase.a())
            event.send()
        }
    }

    @JvmStatic
    fun getCodaSetting(): CodaSetting? {
        // Loaded from storage on demand; with storage still null, or a stored value that parses to
        // null, it stays null and the parse is tried again on the next call.
        if (codaSetting == null) {
            val s = storage?.getString("key_coda_setting", "")

            if (s != null) {
                codaSetting = JsonUtils.gson.fromJson(s, CodaSetting::class.java)
            }
        }
        return codaSetting
    }

    /**
     * Search order: diamonds (memory, then cache), other products (memory, then cache), then
     * activity products (memory, then cache). A SKU present only in the activity cache falls
     * through the first two and comes back with isActivity set.
     */
    @JvmStatic
    fun findProduct(productId: String): DiamondProduct? {
        var product = findCachedProduct(productId)
        if (product == null) {
            product = findOtherProduct(productId)
        }
        return product ?: findActivityProduct(productId)
    }

    @JvmStatic
    fun findCachedProduct(sku: String): DiamondProduct? {
        for (localProduct in diamondProducts) {
            if (TextUtils.equals(localProduct.product_id, sku)) return localProduct
        }
        if (storage!!.contains(CURR_KEY + sku)) {
            val skuJson = getCachedProductJson(sku)
            if (!TextUtils.isEmpty(skuJson)) {
                val product = DiamondProduct()
                product.product_id = sku
                product.isShow = false
                product.skuJson = skuJson
                return product
            }
        }
        return null
    }

    /**
     * Returns an empty string when nothing is cached for the SKU; throws if called before init
     * sets storage.
     */
    @JvmStatic
    fun getCachedProductJson(sku: String): String {
        return storage!!.getString(CURR_KEY + sku, "")!!
    }

    /**
     * Key is this prefix plus the SKU, for example sku_cache_activity_product_p1.
     */
    private const val CURRENT_ACTIVITY_KEY = "sku_cache_activity_product_"

    @JvmStatic
    fun findActivityProduct(sku: String): DiamondProduct? {
        for (activityProduct in activityProducts) {
            if (TextUtils.equals(activityProduct.product_id, sku)) return activityProduct
        }
        if (storage!!.contains(CURRENT_ACTIVITY_KEY + sku)) {
            val skuJson = getActivityProductJson(sku)
            if (!TextUtils.isEmpty(skuJson)) {
                val product = DiamondProduct()
                product.product_id = sku
                product.isShow = false
                product.skuJson = skuJson
                product.isActivity = true
                return product
            }
        }
        return null
    }

    @JvmStatic
    fun getActivityProductJson(sku: String): String {
        return storage!!.getString(CURRENT_ACTIVITY_KEY + sku, "")!!
    }

    /**
     * Key is this prefix plus the SKU, for example sku_cache_other_product_p1.
     */
    private const val currentOtherKey = "sku_cache_other_product_"

    @JvmStatic
    fun findOtherProduct(sku: String): DiamondProduct? {
        val products = ArrayList<List<DiamondProduct>>()

        products.add(bundleProducts)
        products.add(promoProducts)
        products.add(giftProducts)
        products.add(flashProducts)
        products.add(limitedProducts)
        products.add(vipProducts)

        for (product in products) {
            for (localProduct in product) {
                if (TextUtils.equals(localProduct.product_id, sku)) return localProduct
            }
        }
        if (storage!!.contains(currentOtherKey + sku)) {
            val skuJson = getOtherProductJson(sku)
            if (!TextUtils.isEmpty(skuJson)) {
                val product = DiamondProduct()
                product.product_id = sku
                product.skuJson = skuJson
                return product
            }
        }
        return null
    }

    @JvmStatic
    fun getOtherProductJson(sku: String): String {
        return storage!!.getString(currentOtherKey + sku, "")!!
    }

    /** Entering a party room (where coins are spent): the balance is read again first. */
    @JvmStatic
    fun onEnterPartyRoom() = updateAccountInfo()

    @JvmStatic
    fun updateAccountInfo() {
        // Runs asynchronously on GlobalScope; a null result is ignored and errors have no handler.
        RequestHelper.request(GlobalScope, ::updateAccountInfoRequest, { it?.let(::updateAccountInfoResult) }, null)
    }

    // 查询 Google 购买记录
    @JvmStatic
    fun queryInAppPurchases() {
        // Returns at once while a consume is running; each failure path below still calls
        // onHistoryResponse, which returns early on a null or empty list.
        if (isConsuming) return
        val client = billingClient
        val historyCallback = ::onHistoryResponse
        if (!client.isReady()) {
            val status = BillingStatuses.serviceDisconnected
            client.logFailure(BillingLogs.failure(2, 9, status))
            onHistoryResponse(status, zzai.zzk())
        } else if (TextUtils.isEmpty("inapp")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.")
            val status = BillingStatuses.invalidProductType
            client.logFailure(BillingLogs.failure(50, 9, status))
            onHistoryResponse(status, zzai.zzk())
        } else if (client.submit(
                BillingCall(client, "inapp", historyCallback, 1),
                30000L,
                j_2(client, historyCallback, 15),
                client.currentHandler()
            ) == null
        ) {
            val status = client.connectionStatus()
            client.logFailure(BillingLogs.failure(25, 9, status))
            onHistoryResponse(status, zzai.zzk())
        }
    }

    // 查询商品的 SkuDetails
    @JvmStatic
    fun querySkuDetails(type: Int, skus: List<String>) {
        // type only selects the cache prefix and the in-memory group in onSkuDetailsResponse;
        // every query is made for the inapp type.
        val skuCallback = { status: BillingStatus, details: List<SkuDetails>? -> onSkuDetailsResponse(type, status, details) }
        // An empty SKU list makes no call and never invokes the callback.
        if (!skus.isEmpty()) {
            SkuQueryParams(0)
            val skuList = ArrayList(skus)
            val client = billingClient
            val responseAdapter = skuCallback
            if (!client.isReady()) {
                val status = BillingStatuses.serviceDisconnected
                client.logFailure(BillingLogs.failure(2, 8, status))
                responseAdapter(status, null)
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.")
                val status = BillingStatuses.emptySkuType
                client.logFailure(BillingLogs.failure(49, 8, status))
                responseAdapter(status, null)
            } else if (client.submit(
                    SkuQueryCall(client, "inapp", skuList, responseAdapter),
                    30000L,
                    j_2(client, responseAdapter, 14),
                    client.currentHandler()
                ) == null
            ) {
                val status = client.connectionStatus()
                client.logFailure(BillingLogs.failure(25, 8, status))
                responseAdapter(status, null)
            }
        }
    }

    // 组装购买参数并拉起 Google Play 支付页
    @JvmStatic
    fun launchPurchase(context: Context?, details: SkuDetails?): BillingStatus {
        // A null details argument throws at the details!! below; the account ID is the user's
        // virtual_uid.
        val virtualUid = LoginModel.user.virtual_uid
        val detailsList = ArrayList<SkuDetails?>()
        detailsList.add(details!!)
        val hasDetails = !detailsList.isEmpty()
        if (!hasDetails) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        if (!hasDetails) {
            throw NullPointerException()
        }
        if (detailsList.contains(null)) {
            throw IllegalArgumentException("SKU cannot be null.")
        }
        if (detailsList.size > 1) {
            val first = detailsList[0]!!
            val firstType = first.e()
            for (index in 0 until detailsList.size) {
                val other = detailsList[index]!!
                if (firstType != "play_pass_subs" && other.e() != "play_pass_subs" && firstType != other.e()) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val firstPackage = first.b.optString("packageName")
            for (index in 0 until detailsList.size) {
                val other = detailsList[index]!!
                if (firstType != "play_pass_subs" && other.e() != "play_pass_subs"
                    && firstPackage != other.b.optString("packageName")
                ) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }
        val flowParams = FlowParams()
        // True when the SKU's JSON has a non-empty packageName.
        flowParams.hasSkuPackageName = hasDetails && !detailsList[0]!!.b.optString("packageName").isEmpty()
        // Because accountId is set, the extra-params check below rejects the launch on a client
        // without buyIntentExtraParamsSupported unless virtual_uid is null.
        flowParams.accountId = virtualUid
        flowParams.profileId = null
        val hasOldSku = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
        val hasExternalId = !TextUtils.isEmpty(null)
        if (hasOldSku != 0 && hasExternalId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        val updateParams = UpdateParams(0)
        updateParams.oldToken = null
        updateParams.prorationMode = 0
        updateParams.externalTransactionId = null
        flowParams.updateParams = updateParams
        flowParams.skuDetailsList = ArrayList(detailsList)
        flowParams.offerPersonalized = false
        flowParams.productDetailsList = zzai.zzk()
        val client = billingClient
        // The context must lead to an Activity; otherwise the !! throws before any billing call.
        val activity: Activity = LogUtils.findActivity(context)!!
        // The block yields the launch status; every early return logs the failure, and every one
        // except the missing-listener case also calls notifyResult.
        val result: BillingStatus = run launch@{
            if (client.broadcastManager == null || client.broadcastManager.purchasesListener == null) {
                val status = BillingStatuses.listenerMissing
                client.logFailure(BillingLogs.failure(12, 2, status))
                return@launch status
            }
            if (!client.isReady()) {
                val status = BillingStatuses.serviceDisconnected
                client.logFailure(BillingLogs.failure(2, 2, status))
                client.notifyResult(status)
                return@launch status
            }
            val skuDetails = ArrayList<SkuDetails?>()
            skuDetails.addAll(flowParams.skuDetailsList)
            val productDetails = flowParams.productDetailsList
            // The first SKU supplies the SKU and type sent in the buy request.
            val firstDetails = zzan.zza(skuDetails, null) as SkuDetails
            // ProductDetails 在本构建中不可用
            if (zzan.zza(productDetails, null) != null) {
                throw ClassCastException()
            }
            val sku = firstDetails.d()
            val skuType = firstDetails.e()
            // A subs SKU needs subscriptionsSupported on the client; this build's SKUs are queried
            // as inapp.
            if (skuType == "subs" && !client.subscriptionsSupported) {
                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                val status = BillingStatuses.subscriptionsUnsupported
                client.logFailure(BillingLogs.failure(9, 2, status))
                client.notifyResult(status)
                return@launch status
            }
            if ((flowParams.accountId != null || flowParams.profileId != null
                        || flowParams.updateParams.externalTransactionId != null
                        || flowParams.updateParams.prorationMode != 0
                        || flowParams.hasSkuPackageName || flowParams.offerPersonalized)
                && !client.buyIntentExtraParamsSupported
            ) {
                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                val status = BillingStatuses.extraParamsUnsupported
                client.logFailure(BillingLogs.failure(18, 2, status))
                client.notifyResult(status)
                return@launch status
            }
            if (skuDetails.size > 1 && !client.multiItemSupported) {
                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                val status = BillingStatuses.multiItemUnsupported
                client.logFailure(BillingLogs.failure(19, 2, status))
                client.notifyResult(status)
                return@launch status
            }
            if (!productDetails.isEmpty() && !client.productDetailsSupported) {
                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val status = BillingStatuses.productDetailsUnsupported
                client.logFailure(BillingLogs.failure(20, 2, status))
                client.notifyResult(status)
                return@launch status
            }
            val future: Future<*>?
            val failureReason: Int
            // Two request forms: with extra params, a BuyIntentCall carrying the bundle and
            // failure reason 78; without, a plain BillingCall and reason 80. The reason is logged
            // when the call returns no bundle.
            if (client.buyIntentExtraParamsSupported) {
                val pendingSupported = client.pendingPurchasesSupported
                val pendingSubscriptionsSupported = client.pendingSubscriptionsSupported
                val pendingParams = client.pendingPurchasesParams
                val oneTimeEnabled = pendingParams.oneTimeEnabled
                val subscriptionsEnabled = pendingParams.subscriptionsEnabled
                val alternativeBilling = client.alternativeBillingEnabled
                // The bundle starts from an entry holding the library version; the optional fields
                // below are added only when set.
                val bundle: Bundle = com.google.android.gms.measurement.internal.a.c(
                    "playBillingLibraryVersion",
                    client.libraryVersion
                )
                val prorationMode = flowParams.updateParams.prorationMode
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
                if (!TextUtils.isEmpty(flowParams.accountId)) {
                    bundle.putString("accountId", flowParams.accountId)
                }
                if (!TextUtils.isEmpty(flowParams.profileId)) {
                    bundle.putString("obfuscatedProfileId", flowParams.profileId)
                }
                if (flowParams.offerPersonalized) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList<String?>(listOf(null)))
                }
                if (!TextUtils.isEmpty(flowParams.updateParams.oldToken as String?)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.updateParams.oldToken as String?)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(flowParams.updateParams.externalTransactionId as String?)) {
                    bundle.putString(
                        "originalExternalTransactionId",
                        flowParams.updateParams.externalTransactionId as String?
                    )
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                // Pending purchases are enabled only when the client supports them and the pending
                // params enable them, separately for one-time items and subscriptions.
                if (pendingSupported && oneTimeEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (pendingSubscriptionsSupported && subscriptionsEnabled) {
                    bundle.putBoolean("enablePendingPurchaseForSubscriptions", true)
                }
                if (alternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                var packageFlag: Int
                if (!skuDetails.isEmpty()) {
                    val skuTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val offerIds = ArrayList<String>()
                    val offerTypes = ArrayList<Int>()
                    val docIds = ArrayList<String>()
                    var hasOfferToken = false
                    var hasOfferId = false
                    var hasOfferType = false
                    var hasDocId = false
                    // Each list gets one entry per SKU, empty strings and zero included, so
                    // indexes line up with skuDetails; a list is sent only if at least one entry
                    // has a value. One SKU with offer_id_token t gives SKU_OFFER_ID_TOKEN_LIST [t]
                    // and no offer ID, type or docid lists.
                    for (item in skuDetails) {
                        val json = item!!.b
                        if (!json.optString("skuDetailsToken").isEmpty()) {
                            skuTokens.add(json.optString("skuDetailsToken"))
                        }
                        // The camel-case key is read first and the snake-case key only when the
                        // first is empty.
                        var offerToken = json.optString("offerIdToken")
                        if (offerToken.isEmpty()) {
                            offerToken = json.optString("offer_id_token")
                        }
                        val offerId = json.optString("offer_id")
                        val offerType = json.optInt("offer_type")
                        val docId = json.optString("serializedDocid")
                        offerTokens.add(offerToken)
                        hasOfferToken = hasOfferToken or !TextUtils.isEmpty(offerToken)
                        offerIds.add(offerId)
                        hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                        offerTypes.add(offerType)
                        hasOfferType = hasOfferType or (offerType != 0)
                        hasDocId = hasDocId or !TextUtils.isEmpty(docId)
                        docIds.add(docId)
                    }
                    if (!skuTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                    }
                    if (hasOfferToken) {
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                    }
                    if (hasDocId) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds)
                    }
                    // Starts at 1 and drops to 0 below when the first SKU has no packageName; only
                    // the API version choice reads it.
                    packageFlag = 1
                    // SKUs after the first are sent as additionalSkus with their types, in list
                    // order.
                    if (skuDetails.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetails.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetails.size - 1)
                        for (index in 1 until skuDetails.size) {
                            additionalSkus.add(skuDetails[index]!!.d())
                            additionalSkuTypes.add(skuDetails[index]!!.e())
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    packageFlag = 1
                    val additionalSkus = ArrayList<String>(productDetails.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productDetails.size - 1)
                    val skuTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val docIds = ArrayList<String>()
                    if (productDetails.size > 0) {
                        // ProductDetails 在本构建中不可用
                        if (productDetails[0] != null) {
                            throw ClassCastException()
                        }
                        throw NullPointerException()
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (!skuTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                    }
                    if (!docIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // A bundle with offer tokens needs offerTokenSupported on the client.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                    val status = BillingStatuses.offerTokenUnsupported
                    client.logFailure(BillingLogs.failure(21, 2, status))
                    client.notifyResult(status)
                    return@launch status
                }
                if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstDetails.b.optString("packageName"))
                } else {
                    packageFlag = 0
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                val activityIntent = activity.intent
                // A missing activity intent is only logged; the launch continues without proxy
                // details.
                if (activityIntent == null) {
                    zzb.zzk("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            client.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // With productDetails empty: apiVersion15Supported and a packageName give 15; no
                // packageName makes packageFlag 0, giving 9 if pending purchases are supported,
                // else 6.
                val apiVersion = if (client.productDetailsSupported && !productDetails.isEmpty()) 17
                else if (client.apiVersion15Supported && packageFlag != 0) 15
                else if (client.pendingPurchasesSupported) 9
                else 6
                // The buy request gets 5000 ms, no timeout task, and runs on the client's main
                // handler.
                future = client.submit(
                    BuyIntentCall(client, apiVersion, sku, skuType, flowParams, bundle),
                    5000L,
                    null,
                    client.mainHandler
                )
                failureReason = 78
            } else {
                future = client.submit(BillingCall(client, sku, skuType, 3), 5000L, null, client.mainHandler)
                failureReason = 80
            }
            try {
                if (future == null) {
                    val status = BillingStatuses.serviceDisconnected
                    client.logFailure(BillingLogs.failure(25, 2, status))
                    client.notifyResult(status)
                    return@launch status
                }
                // Blocks for up to 5000 ms; a timeout or cancellation maps to serviceTimeout, and
                // any other exception to serviceDisconnected.
                val resultBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = zzb.zzb(resultBundle, "BillingClient")
                val debugMessage = zzb.zzg(resultBundle, "BillingClient")
                // A non-zero code is logged with reason 23 when a bundle came back, else with the
                // request form's reason.
                if (responseCode != 0) {
                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val status = BillingStatuses.of(responseCode, debugMessage)
                    client.logFailure(
                        BillingLogs.failure(if (resultBundle != null) 23 else failureReason, 2, status)
                    )
                    client.notifyResult(status)
                    return@launch status
                }
                // The PendingIntent under BUY_INTENT is handed to ProxyBillingActivity, which is
                // started from the caller's activity.
                val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                buyIntent.putExtra("BUY_INTENT", resultBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(buyIntent)
            } catch (e: TimeoutException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val status = BillingStatuses.serviceTimeout
                client.logFailure(BillingLogs.failure(4, 2, status))
                client.notifyResult(status)
                return@launch status
            } catch (e: CancellationException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val status = BillingStatuses.serviceTimeout
                client.logFailure(BillingLogs.failure(4, 2, status))
                client.notifyResult(status)
                return@launch status
            } catch (e: Exception) {
                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val status = BillingStatuses.serviceDisconnected
                client.logFailure(BillingLogs.failure(5, 2, status))
                client.notifyResult(status)
                return@launch status
            }
            // ok only means the purchase screen was started; the purchase itself is reported later
            // through the listener.
            BillingStatuses.ok
        }
        val code = result.responseCode
        // 7：商品已拥有，重新查询购买记录
        if (code != 0 && code == 7) {
            // The query is itself skipped while isConsuming is set, and the status is returned
            // after it is started.
            queryInAppPurchases()
        }
        return result
    }

    // 重试发放已consume但未发放的订单
    @JvmStatic
    fun retryUnGrantedPurchases(force: Boolean) {
        // Each retried order is reported and sent again on every call; this method does not remove
        // it from successPurchases.
        if (successPurchases.isNotEmpty()) {
            val recentPurchases = ArrayList<OfoPurchase>()
            for (purchase in successPurchases) {
                // 非强制时, 记录时间在 120 以内的订单暂不重试
                if (!force && TimeUtils.now() - purchase.time < 120L) {
                    recentPurchases.add(purchase)
                    continue
                }
                LogUtils.report(
                    mapOf(
                        "type" to "已consume成功但未发放金币的订单",
                        "orderId" to (purchase.orderId ?: "")
                    ).toMutableMap()
                )
                val event = GAEvent("consume_success_not_grant_product")
                event.put("order_id", purchase.orderId ?: "")
                event.send()
                // The grant request is rebuilt from the stored record: SKU, token and order ID,
                // with no source.
                val diamond = BuyDiamond()
                val product = findProduct(purchase.product_id ?: "")
                diamond.product_id = purchase.product_id
                diamond.payload = BuyDiamond.Payload()
                diamond.payload.token = purchase.purchaseToken
                diamond.payload.orderId = purchase.orderId
                diamond.source = null
                val skuDetails = product?.skuDetails
                if (skuDetails != null) {
                    // Currency and local price are filled only when the product and its SKU
                    // details are found; the price is b() divided by 1,000,000, so 4990000 becomes
                    // 4.99.
                    diamond.currency_name = skuDetails.c()
                    diamond.local_currency = (skuDetails.b() / 1E06F).toString()
                }
                val orderId = purchase.orderId
                if (diamond.payload == null) {
                    continue
                }
                // Success and error handlers receive the order ID, or an empty string when it is
                // null.
                RequestHelper.request(GlobalScope, { autoTryBuyProductRequest(diamond) }, { autoTryBuyProductSuccess(orderId ?: "", diamond, it) }, { autoTryBuyProductError(orderId ?: "", diamond, it) })
            }
        }
    }

    @JvmStatic
    fun updateCoins(coins: Long) {
        // Each listener receives the value read back from accountInfo after it is set.
        accountInfo.setCoins(coins)
        for (updateListener in listeners) {
            updateListener.onUpdate(accountInfo.getCoins())
        }
    }

    @JvmStatic
    fun updateOtherProductTimes(count: Int, productId: String) {
        // The result is moved to the main thread before updateOtherProductTimesResult runs with
        // the captured productId and count; a null result is ignored.
        RequestHelper.request(GlobalScope, ::updateOtherProductTimesRequest, { it?.let { info -> ThreadUtil.runOnMainThread { updateOtherProductTimesResult(productId, count, info) } } }, null)
    }

    @JvmStatic
    fun addListener(listener: UpdateListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: UpdateListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun releaseDialog() {
        // If dismiss throws, the exception is logged and loadingDialog keeps its old value,
        // because the reset below is skipped.
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        } catch (e: Exception) {
            LogUtils.error("PaymentManager.releaseDialog", e.localizedMessage)
        }
    }

    /**
     * A finished consume. Once Google has consumed the purchase the order is kept as consumed but
     * not yet granted (retried at the next start) and reported to the server; a failed consume
     * only releases the dialog, so the purchase is found again by the next purchases query.
     */
    private fun onConsumeResponse(purchase: Purchase, product: DiamondProduct, status: BillingStatus, token: String?) {
        isConsuming = false
        LogUtils.log("PaymentManager", arrayOf("consume result:${status.responseCode} ${status.debugMessage}"), 2)
        if (status.responseCode != 0) {
            releaseDialog()
            return
        }
        val orderId = purchase.a()
        // Recorded so a later consumePurchase for the same order in this process is skipped.
        if (orderId != null) consumedOrderIds.add(orderId)
        val diamond = BuyDiamond()
        diamond.product_id = product.product_id
        diamond.payload = BuyDiamond.Payload()
        // The token from the consume callback is used first, with b() as the fallback.
        diamond.payload.token = token ?: purchase.b()
        diamond.payload.orderId = orderId
        diamond.payload.product_id = product.product_id
        diamond.diamonds = product.diamonds
        diamond.times = product.times
        // The record is stamped with the current time, which retryUnGrantedPurchases compares
        // against its 120 window.
        val granted = OfoPurchase(product.product_id, diamond.payload.token, orderId, payload = diamond.payload, time = TimeUtils.now())
        // Diamonds are recorded when positive, otherwise times: a product with 0 diamonds and 3
        // times records times 3.
        if (product.diamonds > 0) granted.diamonds = product.diamonds else granted.times = product.times
        product.skuDetails?.let { details ->
            diamond.currency_name = details.c()
            diamond.local_currency = (details.b() / 1E06F).toString()
            granted.currency_name = diamond.currency_name
            granted.local_currency = diamond.local_currency
        }
        // The pay_success_purchase list drops this order and is saved again before the grant
        // record is added.
        pendingConsumes.removeAll { it.orderId == orderId }
        d_2.G("pay_success_purchase", JsonUtils.toJson2(pendingConsumes))
        // The grant record is saved under consume_success_purchase before the server call, so if
        // the grant never completes, init finds it and retries it.
        successPurchases.add(granted)
        d_2.G("consume_success_purchase", JsonUtils.toJson2(successPurchases))
        // A null order ID fails buyProduct's check, so then only the dialog is released.
        buyProduct(orderId, diamond)
    }

    /**
     * SKU details of the products of [type] (0 diamonds, 2 activity products, else the other
     * products): each one's JSON is cached under that type's key and set on the product in memory.
     */
    private fun onSkuDetailsResponse(type: Int, status: BillingStatus, details: List<SkuDetails>?) {
        // A failure or null list is only logged; the cache and the products keep their old values.
        if (status.responseCode != 0 || details == null) {
            LogUtils.log("PaymentManager", arrayOf("querySkuDetails:$type code:${status.responseCode} ${status.debugMessage}"), 2)
            return
        }
        // Type 2 with SKU p1 stores under sku_cache_activity_product_p1; any type other than 0 or
        // 2 uses the other-products prefix.
        val keyPrefix = when (type) {
            0 -> CURR_KEY
            2 -> CURRENT_ACTIVITY_KEY
            else -> currentOtherKey
        }
        for (detail in details) {
            val sku = detail.sku
            // Skipped while storage is null; the in-memory update below still runs.
            storage?.putString(keyPrefix + sku, detail.originalJson)
            val product = when (type) {
                // Diamonds and activity products are looked up only in memory; other types go
                // through findOtherProduct, which also checks the cache.
                0 -> diamondProducts.firstOrNull { it.product_id == sku }
                2 -> activityProducts.firstOrNull { it.product_id == sku }
                else -> findOtherProduct(sku)
            }
            product?.skuJson = detail.originalJson
        }
    }

    @JvmStatic
    fun onHistoryResponse(
        billingResult: BillingStatus,
        purchaseHistoryRecordList: List<PurchaseHistoryRecord?>?
    ) {
        // billingResult is not read; an empty or null list sends nothing to the server.
        if (purchaseHistoryRecordList.isNullOrEmpty()) return
        val recordMap: MutableMap<String, ReportHistoryBean> = LinkedHashMap()
        for (record in purchaseHistoryRecordList) {
            // A record without purchaseTime reads as 0, which is always older than the 14-day
            // window of 1,209,600,000 ms, so it is skipped.
            val purchaseTime = record!!.c.optLong("purchaseTime")

            // 跳过超过 14 天的购买记录
            if (System.currentTimeMillis() - purchaseTime > 14 * 24 * 60 * 60 * 1000L) {
                continue
            }

            val skuList: MutableList<String?> =
                ArrayList()
            val jsonObject = record.c
            val skuKey = "productId"
            // The productIds array is preferred; a single productId is used only when that array
            // key is absent.
            if (jsonObject.has("productIds")) {
                val ids = jsonObject.optJSONArray("productIds")
                if (ids != null) {
                    for (i in 0..<ids.length()) {
                        skuList.add(ids.optString(i))
                    }
                }
            } else if (jsonObject.has(skuKey)) {
                skuList.add(jsonObject.optString(skuKey))
            }
            // Only the first SKU is kept; a record with neither key leaves the list empty, and
            // this index throws.
            val sku = skuList[0]
            // The token key is read first, with purchaseToken as the fallback when it is absent.
            var token =
                jsonObject.optString("token", jsonObject.optString("purchaseToken"))

            val historyRecord = ReportHistoryBean(sku!!, token, purchaseTime)
            // Keyed by SKU: a later record for the same SKU replaces the earlier one's token and
            // time but keeps its first position in the LinkedHashMap.
            recordMap[sku] = historyRecord
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["purchase_history_record"] = recordMap
        // The map is sent under purchase_history_record; the response is logged together with
        // recordMap, and a null response is passed as Unit.
        RequestHelper.request(GlobalScope, { queryHistoryBillRequest(params) }, { queryHistoryBillLog(recordMap, it ?: Unit) }, null)
    }
}
