/*
 * Pairs a card quantity with its price, which is stored as a Long.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class HeatingCardPrice(val num: Int, val price: Long): BaseBean
