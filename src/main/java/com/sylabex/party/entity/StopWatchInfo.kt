/*
 * Immutable stopwatch state made of a Long duration and an Int status.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class StopWatchInfo(
    val duration: Long,
    val status: Int
) : BaseBean
