package adapter

import app.billing.BillingResult
import com.android.billingclient.api.SkuDetails

/** Hears the answer of a product-details query: its outcome and the details found (null on failure). */
fun interface SkuResponseAdapter {
    fun onResult(result: BillingResult, skuDetails: List<SkuDetails>?)
}
