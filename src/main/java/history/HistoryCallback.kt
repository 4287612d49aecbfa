package history

import app.billing.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Where the answer of a purchase-history query goes: [deliver] hands the outcome and the records
 * found to the [listener] that asked (nothing happens while none is set).
 */
object HistoryCallback {
    @JvmStatic
    var listener: ((BillingResult, List<PurchaseHistoryRecord>?) -> Unit)? = null

    @JvmStatic
    fun deliver(result: BillingResult, records: List<PurchaseHistoryRecord>?) {
        listener?.invoke(result, records)
    }
}
