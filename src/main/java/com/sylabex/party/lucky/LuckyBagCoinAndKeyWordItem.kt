/*
 * Holds one coin or keyword part of a LuckyBag: a number, a resource type and an optional message.
 */
package com.sylabex.party.lucky

import app.common.JsonFieldName
import com.sylabex.core.platform.BaseBean

data class LuckyBagCoinAndKeyWordItem(
    val num: Int,
    @JsonFieldName("resource_type")
    val type: String,
    val msg: String?,
) : BaseBean
