package billing

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import adapter.SkuResponseAdapter
import app.billing.BillingResult
import app.billing.SkuDetailsTask
import com.google.android.gms.internal.play_billing.zzs
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import java.util.concurrent.Callable

/*
 * Stand-ins for the calls PaymentManager hands to BillingClientCore (billing is not rebuilt). A product-details
 * query asks the bound Play Store (PlayBillingService, its catalogue); the purchase history answers "billing
 * unavailable" (this stand-in knows no history). A buy-intent call on
 * a connected client answers ok with the purchase sheet's intent: the sheet (ProxyBillingActivity)
 * answers unpaid unless a test set a purchase. A consume answers ok only for a purchase that sheet
 * sold and nobody consumed yet, else "item not owned".
 */

/** The parameters of one consume: the purchase token to consume. */
class ConsumeRequest(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField var purchaseToken: String? = null
}

/** The parameters of one SKU details query (the SKU list travels beside it). */
class SkuQueryParams(@Suppress("UNUSED_PARAMETER") kind: Int)

/** A subscription update inside a purchase flow: the replaced purchase, if any. */
class UpdateParams(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField var oldToken: Any? = null
    @JvmField var prorationMode: Int = 0
    @JvmField var externalTransactionId: Any? = null
}

/** The parameters of one purchase flow launch. */
class FlowParams {
    @JvmField var hasSkuPackageName = false
    @JvmField var accountId: String? = null
    @JvmField var profileId: String? = null
    @JvmField var updateParams: UpdateParams = UpdateParams(0)
    @JvmField var skuDetailsList: ArrayList<SkuDetails?> = ArrayList()
    @JvmField var offerPersonalized = false
    @JvmField var productDetailsList: List<Any?> = emptyList()
}

/** The buy intent a connected client gets: ok, with the purchase sheet under BUY_INTENT. */
private fun buyIntentBundle(client: BillingClientCore): Bundle = Bundle().apply {
    putInt("RESPONSE_CODE", BillingStatuses.ok.responseCode)
    putString("DEBUG_MESSAGE", "")
    val sheet = Intent(client.context, ProxyBillingActivity::class.java)
    putParcelable("BUY_INTENT", PendingIntent.getActivity(client.context, 0, sheet, PendingIntent.FLAG_IMMUTABLE))
}

/** Bundle answered by the stand-in service: the response code and debug message keys the client reads. */
private fun unavailableBundle(): Bundle = Bundle().apply {
    putInt("RESPONSE_CODE", BillingStatuses.billingUnavailable.responseCode)
    putString("DEBUG_MESSAGE", BillingStatuses.billingUnavailable.debugMessage)
}

/** The billing service as the stand-in client sees it: no Play Store service is bound, so every call answers billing unavailable. */
object UnboundBillingService : zzs {
    override fun zzg(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?, extraParams: Bundle?): Bundle =
        unavailableBundle()

    override fun zzk(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle = unavailableBundle()

    override fun zzl(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?, extraParams: Bundle?): Bundle =
        unavailableBundle()
}

/**
 * One billing call by [kind]: 0 consumes ([first] the ConsumeRequest, [second] the listener taking
 * (status, token)), 1 queries the purchase history ([first] the product type, [second] the listener
 * taking (status, records)), 3 asks for a buy intent ([first] the sku, [second] its type).
 */
class BillingCall(
    private val client: BillingClientCore,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Callable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        val status = BillingStatuses.billingUnavailable
        when (kind) {
            0 -> {
                val token = (first as ConsumeRequest).purchaseToken
                val consumed = if (ProxyBillingActivity.consume(token)) BillingStatuses.ok else BillingStatuses.of(8, "Item is not owned.")
                if (consumed.responseCode == 0) client.logEvent(BillingLogs.success(4)) else client.logFailure(BillingLogs.failure(29, 4, consumed))
                (second as? (BillingResult, String?) -> Unit)?.invoke(consumed, token)
            }
            1 -> {
                client.logFailure(BillingLogs.failure(29, 11, status))
                (second as? (BillingResult, List<PurchaseHistoryRecord?>?) -> Unit)?.invoke(status, emptyList())
            }
            else -> return if (client.isReady()) buyIntentBundle(client) else unavailableBundle()
        }
        return null
    }
}

/** Asks for a buy intent with the extra-params Bundle: the purchase sheet's intent on a connected client, else billing unavailable. */
class BuyIntentCall(
    private val client: BillingClientCore,
    @Suppress("UNUSED_PARAMETER") apiVersion: Int,
    @Suppress("UNUSED_PARAMETER") sku: String?,
    @Suppress("UNUSED_PARAMETER") skuType: String?,
    @Suppress("UNUSED_PARAMETER") params: FlowParams,
    @Suppress("UNUSED_PARAMETER") extras: Bundle,
) : Callable<Any?> {
    override fun call(): Any? {
        if (client.isReady()) return buyIntentBundle(client)
        client.logFailure(BillingLogs.failure(29, 2, BillingStatuses.billingUnavailable))
        return unavailableBundle()
    }
}

/** Queries the details of [skus] from the client's billing service (SkuDetailsTask); the answer reaches [listener] on the main thread. */
class SkuQueryCall(
    private val client: BillingClientCore,
    private val skuType: String,
    private val skus: List<String>,
    private val listener: (BillingResult, List<SkuDetails>?) -> Unit,
) : Callable<Any?> {
    override fun call(): Any? =
        SkuDetailsTask(client, skuType, skus, SkuResponseAdapter { status, details -> client.mainHandler.post { listener(status, details) } }).call()
}

/**
 * The Play Store's billing service once bound: a product-details query is answered with the in-app products its
 * catalogue lists (the app's products as its store entry lists them), leaving out the ids it doesn't list. The
 * catalogue is empty unless a test lists products in it.
 */
object PlayBillingService : zzs {
    private val catalogue = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** FOR TESTS ONLY: lists an in-app product in the store (its details JSON as Play gives it, with its productId). */
    @JvmStatic
    fun listProductForTest(detailsJson: String) {
        catalogue[org.json.JSONObject(detailsJson).getString("productId")] = detailsJson
    }

    /** FOR TESTS ONLY: empties the store's catalogue. */
    @JvmStatic
    fun clearProductsForTest() = catalogue.clear()

    /** Buy intents go through BuyIntentCall; this form is not asked for. */
    override fun zzg(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?, extraParams: Bundle?): Bundle =
        unavailableBundle()

    override fun zzk(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle = Bundle().apply {
        putInt("RESPONSE_CODE", BillingStatuses.ok.responseCode)
        putString("DEBUG_MESSAGE", "")
        putStringArrayList("DETAILS_LIST", ArrayList(skusBundle?.getStringArrayList("ITEM_ID_LIST").orEmpty().mapNotNull { catalogue[it] }))
    }

    override fun zzl(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?, extraParams: Bundle?): Bundle =
        zzk(apiVersion, packageName, type, skusBundle)
}

/** Runs when a consume didn't finish in time: the listener gets serviceTimeout for the request's token. */
class TimeoutTask(
    private val client: BillingClientCore,
    private val listener: (BillingResult, String?) -> Unit,
    private val request: ConsumeRequest,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        val status = BillingStatuses.serviceTimeout
        client.logFailure(BillingLogs.failure(24, 4, status))
        listener(status, request.purchaseToken)
    }
}
