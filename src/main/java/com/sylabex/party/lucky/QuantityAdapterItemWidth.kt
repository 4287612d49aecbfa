/*
 * Supplies each quantity cell's width as a function: screen width less 49.5dp, divided so four
 * cells fit across.
 */
package com.sylabex.party.lucky

import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils

class QuantityAdapterItemWidth(val fragment: SendLuckyBagCoinAndKeywordFragment) : () -> Int {
    override fun invoke(): Int {
        return (LiveDataUtils.screenWidth() - DensityUtils.dpToPx(fragment, 49.5f)) / 4
    }
}
