package billing

import app.billing.BillingResult

/** The outcome of one billing call (response code and debug message), under the names its callers use. */
typealias BillingStatus = BillingResult
typealias BillingOutcome = BillingResult
typealias BillingResponse = BillingResult
typealias PurchaseQueryResult = BillingResult

/**
 * The fixed outcomes the billing client hands back when a call can't go ahead. Codes are the billing
 * library's public response codes: 0 ok, -1 service disconnected, -2 feature not supported,
 * -3 service timeout, 3 billing unavailable, 4 item unavailable, 5 developer error, 6 error.
 */
object BillingStatuses {
    @JvmStatic
    fun of(responseCode: Int, debugMessage: String?): BillingResult {
        val result = BillingResult()
        result.responseCode = responseCode
        result.debugMessage = debugMessage ?: ""
        return result
    }

    @JvmField val ok = of(0, "")
    @JvmField val connecting = of(5, "The client is already connecting.")
    @JvmField val serviceDisconnected = of(-1, "The billing service is not connected.")
    @JvmField val billingUnavailable = of(3, "Billing service unavailable on device.")
    @JvmField val serviceTimeout = of(-3, "The billing service did not answer in time.")
    @JvmField val itemUnavailable = of(4, "Item is unavailable for purchase.")
    @JvmField val invalidProductType = of(5, "Invalid product type.")
    @JvmField val emptySkuType = of(5, "The SKU type must not be empty.")
    @JvmField val listenerMissing = of(5, "No purchases listener is set.")
    @JvmField val subscriptionsUnsupported = of(-2, "Subscriptions are not supported.")
    @JvmField val extraParamsUnsupported = of(-2, "Extra buy intent parameters are not supported.")
    @JvmField val multiItemUnsupported = of(-2, "Buying several items at once is not supported.")
    @JvmField val productDetailsUnsupported = of(-2, "Product details are not supported.")
    @JvmField val offerTokenUnsupported = of(-2, "Offer tokens are not supported.")
    @JvmField val DEFAULT_ERROR = of(6, "An internal error occurred.")
}

typealias BillingOutcomes = BillingStatuses

/**
 * One entry of the billing client's own call log: which call ([apiType]) ended how; [reason] is the
 * failure reason (0 for a success) and [status] the outcome handed back.
 */
class BillingLog(@JvmField val reason: Int, @JvmField val apiType: Int, @JvmField val status: BillingResult?) {
    val isSuccess: Boolean get() = status == null

    override fun toString(): String =
        if (isSuccess) "billing api $apiType: ok" else "billing api $apiType failed ($reason): $status"
}

object BillingLogs {
    @JvmStatic
    fun success(apiType: Int): BillingLog = BillingLog(0, apiType, null)

    @JvmStatic
    fun failure(reason: Int, apiType: Int, status: BillingResult?): BillingLog = BillingLog(reason, apiType, status)

    @JvmStatic
    fun create(reason: Int, apiType: Int, status: BillingResult?): BillingLog = failure(reason, apiType, status)
}

typealias BillingEvents = BillingLogs
