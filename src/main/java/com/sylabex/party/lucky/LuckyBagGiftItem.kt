/*
 * Gson-mapped gift item with count, price and resource file id, which starts unselected.
 */
package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class LuckyBagGiftItem(
    val num: Int,
    val price: Int,
    @SerializedName("resource_fileid")
    val thumbnail: String,
    var selected: Boolean = false
) : BaseBean
