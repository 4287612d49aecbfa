/*
 * Pairs a reassignable list of DiamondHistory records with a has_next flag; both fields are var.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class HistoryResult(
    var has_next: Boolean,
    var record: MutableList<DiamondHistory>
): BaseBean {
}
