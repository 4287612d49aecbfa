/*
 * Pairs a gift type with a tab name and a local sort state that cycles through default, descending
 * and ascending. The constants name the gift types and sort states.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GiftSort(
    var gift_type: String, var localSort: Int = GIFT_SORT_DEFAULT, var tabName: String = ""
) : BaseBean {

    companion object {
        const val GIFT_TYPE_CP = "cp"
        const val GIFT_TYPE_RING = "ring"
        const val GIFT_TYPE_EFFECT = "effect"
        const val GIFT_TYPE_BAG = "bag"
        const val GIFT_TYPE_NORMAL = "gift"
        const val GIFT_TYPE_PRIVILEGE = "privilege"
        const val GIFT_TYPE_PROFILE_CARD = "profile_card"
        const val GIFT_TYPE_FRAME = "frame"
        const val GIFT_TYPE_CHAT_BUBBLE = "chat_bubble"
        const val GIFT_TYPE_PARTNER = "partner"

        const val TAB_NAME_NORMAL = "Gift"

        const val GIFT_SORT_DEFAULT = 0
        const val GIFT_SORT_DESC = 1
        const val GIFT_SORT_ASC = 2
    }

    /**
     * Steps 0 → 1 → 2 and then back to 0, so ASC (2) returns to DEFAULT. Any value other than 2 is
     * incremented, so a value above 2 keeps growing and never wraps.
     */
    fun changeSort() {
        if (localSort == GIFT_SORT_ASC) {
            localSort = 0
        } else {
            localSort += 1
        }
    }

    fun isSortByDesc() = localSort == GIFT_SORT_DESC

    fun isSortByDAsc() = localSort == GIFT_SORT_ASC

}
