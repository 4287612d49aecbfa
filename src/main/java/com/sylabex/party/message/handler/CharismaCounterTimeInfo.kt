/*
 * Holds three Long values: now, calculator start and calculator duration.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class CharismaCounterTimeInfo(
    val now: Long,
    val calculator_duration_ts: Long,
    val calculator_start_ts: Long
) : BaseBean
