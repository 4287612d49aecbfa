/*
 * Lists card entries with a total count, published to myCardInfo by loadMyHeatingCard.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class MyHeatingCardInfo(val res: List<MyHeatingCard>, val total_num: Int) : BaseBean
