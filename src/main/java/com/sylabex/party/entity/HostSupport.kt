/*
 * Data bean with one Int coin field that is zero when constructed without arguments.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class HostSupport(
    val coin: Int = 0,
) : BaseBean
