/*
 * Holds shop data: two free-card integers, a Gift list that can be replaced, and a room point
 * value. equals, hashCode and toString are written out by hand over all four fields.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyBgShopInfo(
    val free_card_coins: Int,
    val free_card_num: Int,
    var resources: List<Gift>,
    val room_point: Int
) : BaseBean {
    /**
     * The fields are combined in declaration order with multiplier 31. For example, coins 2, num
     * 3, an empty list (hash 1) and room 4 give (2*31+3)*31 = 2015, then (1+2015)*31 = 62496, and
     * 62496+4 = 62500.
     */
    override fun hashCode(): Int {
        val free_card_coins2 = ((free_card_coins * 31) + free_card_num) * 31
        // resources is a var, so the hash changes when the list is swapped. Don't reassign it
        // while the object sits in a hashed set or map.
        val hashListHash = (resources.hashCode() + free_card_coins2) * 31
        return hashListHash + room_point
    }

    override fun toString(): String {
        return "PartyBgShopInfo(free_card_coins=" + free_card_coins + ", free_card_num=" + free_card_num +
                ", resources=" + resources + ", room_point=" + room_point + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyBgShopInfo) return false

        if (free_card_coins != other.free_card_coins) return false
        if (free_card_num != other.free_card_num) return false
        if (resources != other.resources) return false
        if (room_point != other.room_point) return false

        return true
    }
}
