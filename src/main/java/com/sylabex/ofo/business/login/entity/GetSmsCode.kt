/*
 * Pairs a phone number with its zone in one BaseBean value.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class GetSmsCode(
    val zone: String,
    val phone: String
) : BaseBean
