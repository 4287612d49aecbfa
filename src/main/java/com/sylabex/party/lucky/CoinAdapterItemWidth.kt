/*
 * Supplies each coin cell's width as a function: screen width less 45dp, halved for two grid
 * columns.
 */
package com.sylabex.party.lucky

import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils

class CoinAdapterItemWidth(val fragment: SendLuckyBagCoinAndKeywordFragment) : () -> Int {
    override fun invoke(): Int {
        return (LiveDataUtils.screenWidth() - DensityUtils.dpToPx(fragment, 45f)) / 2
    }
}
