/*
 * Bean wrapping one mutable content string, built on BaseBean.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class ToItem(
    var content: String,
) : BaseBean
