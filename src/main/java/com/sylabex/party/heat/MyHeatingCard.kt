/*
 * Holds a count of heating cards with their expiry text.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class MyHeatingCard(val num: Int, val expire_str: String) : BaseBean
