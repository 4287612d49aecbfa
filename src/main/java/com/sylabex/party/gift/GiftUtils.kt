package com.sylabex.party.gift

import com.sylabex.bill.GiftDialogConfig
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.Gift
import kotlinx.coroutines.GlobalScope
import sort.SortComparator

/**
 * Utility object for gift-related operations.
 * Holds the gift dialog config, filters and sorts gift lists.
 */
object GiftUtils {
    
    @JvmField
    var giftDialogConfig: GiftDialogConfig? = null

    /**
     * Filter gifts to show only those marked as visible
     */
    @JvmStatic
    fun filterShown(gifts: List<Gift>): ArrayList<Gift> {
        // Keeps only is_show gifts, in input order. The input list is not modified, and an empty
        // input gives an empty list.
        val result = ArrayList<Gift>()
        for (gift in gifts) {
            if (gift.is_show) {
                result.add(gift)
            }
        }
        return ArrayList(result)
    }

    /**
     * Copy and sort gifts
     */
    @JvmStatic
    fun copyAndSortGifts(gifts: List<Gift>): ArrayList<Gift> {
        // Sorts a copy, so the caller's list keeps its order. This method and the next differ only
        // in the comparator argument.
        val sortedGifts = ArrayList<Gift>()
        sortedGifts.addAll(gifts)
        sortedGifts.sortWith(SortComparator(16))
        return sortedGifts
    }

    /**
     * Copy and sort gifts with the alternate comparator
     */
    @JvmStatic
    fun copyAndSortGiftsReversed(gifts: List<Gift>): ArrayList<Gift> {
        val sortedGifts = ArrayList<Gift>()
        sortedGifts.addAll(gifts)
        sortedGifts.sortWith(SortComparator(15))
        return sortedGifts
    }

    /**
     * Update gift config from server
     */
    @JvmStatic
    fun updateGiftConfig() {
        RequestHelper.launch(GlobalScope, { updateConfigFetch() }, UpdateConfigOnSuccess, UpdateConfigOnError)
    }
}
