/*
 * Gift entry with a count and a string-keyed integer map; every field defaults to zero, null or
 * empty.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import java.util.HashMap

data class ReceivedGiftItem(
    val gift_num: Int = 0,
    val gift_info: Gift? = null,
    val color_num: HashMap<String, Int> = hashMapOf()
) : BaseBean
