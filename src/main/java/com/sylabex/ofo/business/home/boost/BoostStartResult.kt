/*
 * Carries the state of a started boost and is parcelable through @Parcelize. Its record_id is what
 * fetchBoostEndResult sends to get the end result.
 */
package com.sylabex.ofo.business.home.boost

import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoostStartResult(
    val boost_end_ts: Int = 0, // 曝光结束时间
    val boost_start_ts: Int = 0, // 曝光开始时间
    var remaining_boost_times: Int = 0, // 剩余boost次数
    var record_id: String = "", // bostId
    var showResult: Boolean = false,
    var result: BoostEndResult? = null
) : BaseBean, Parcelable
