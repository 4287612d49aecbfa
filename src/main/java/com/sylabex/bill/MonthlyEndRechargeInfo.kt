/*
 * Read-only recharge state made of a granted flag and three Long timestamps.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class MonthlyEndRechargeInfo(
    val granted: Boolean,
    val now: Long,
    val end_ts: Long,
    val triggered_ts: Long
):BaseBean{


}
