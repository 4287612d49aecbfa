/*
 * Wraps a single mutable certify flag, which defaults to false.
 */
package com.sylabex.ofo.business.home.authentication.bean

import com.sylabex.core.platform.BaseBean

data class AuthenticationResultBean(
    var certify: Boolean = false,
) : BaseBean
