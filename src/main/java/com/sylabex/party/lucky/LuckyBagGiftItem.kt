package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Items start unselected, and selected is the only mutable field.
 */
data class LuckyBagGiftItem(
    val num: Int,
    val price: Int,
    @c_2("resource_fileid")
    val thumbnail: String,
    var selected: Boolean = false
) : BaseBean
