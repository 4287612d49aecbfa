/*
 * Pair of integer counts, one for instant and one for voice.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

data class RemainTimes(
    val instant: Int,
    val voice: Int
) : BaseBean
