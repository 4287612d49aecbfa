/*
 * Holds a countdown's remainder and an integer status, without parceling.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class TimerInfo(
    val remainder:Long,
    val status:Int,
) : BaseBean
