/*
 * Response holding earned coins and an exceeded percent, both defaulting to zero.
 */
package com.valdator.app.ad.bean

import com.sylabex.core.platform.BaseBean

data class CheckCompleteResp(
    val coins: Int = 0,
    val exceeded_percent: Int = 0
) : BaseBean
