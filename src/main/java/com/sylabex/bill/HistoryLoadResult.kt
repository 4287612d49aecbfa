/*
 * Holds the outcome of one history page request: whether it was a load-more, whether more pages
 * exist, the items, the transaction type, the request version and any network error.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.LitNetError

data class HistoryLoadResult(
    val loadMore: Boolean,
    val hasMore: Boolean,
    val data: List<Any?>,
    val transactionType: String,
    val requestVersion: Long,
    val error: LitNetError?,
) {
    /**
     * Printed under the label HistoryResult rather than the class name.
     */
    override fun toString(): String {
        return "HistoryResult(loadMore=" + loadMore + ", hasMore=" + hasMore + ", data=" + data +
            ", transactionType=" + transactionType + ", requestVersion=" + requestVersion +
            ", error=" + error + ")"
    }
}
