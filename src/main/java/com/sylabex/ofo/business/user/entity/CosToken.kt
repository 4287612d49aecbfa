/*
 * Pairs temporary credentials with their start and expiry times.
 */
package com.sylabex.ofo.business.user.entity

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class CosToken(
    val credentials: Credentials,
    val expiredTime: Long,
    val startTime: Long
): BaseBean
