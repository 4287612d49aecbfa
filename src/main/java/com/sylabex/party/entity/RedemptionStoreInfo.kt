/*
 * Wraps the list of redemption store items in one BaseBean payload.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionStoreInfo(val resource_info_list: MutableList<RedemptionStoreItemInfo>) : BaseBean
