/*
 * Holds a duration and an action code as a BaseBean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ActionTimerInfo(
    val duration: Long,
    val action: Int,
) : BaseBean
