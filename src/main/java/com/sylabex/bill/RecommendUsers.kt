/*
 * Wraps a list of RecommendUser entries as one bean.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class RecommendUsers(
    val users: List<RecommendUser>
) : BaseBean
