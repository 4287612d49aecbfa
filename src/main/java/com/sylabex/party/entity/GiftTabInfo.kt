/*
 * Mutable data bean holding a selected id and a GiftSort, defaulting to an empty id and the "gift"
 * sort.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GiftTabInfo(
    var select_r_id: String = "",
    var sortType: GiftSort = GiftSort("gift", 0, "Gift")
) : BaseBean
