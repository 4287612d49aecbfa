/*
 * Pairs a nullable prefix string with a nullable Token; either may be absent.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class OssToken(
    val prefix: String?,
    val token: Token?
) : BaseBean
