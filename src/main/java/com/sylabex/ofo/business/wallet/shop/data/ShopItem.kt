/*
 * Holds one shop list entry: a fixed item type, taken from the constructor and returned by
 * getItemType, plus optional vehicle, background and frame gifts.
 */
package com.sylabex.ofo.business.wallet.shop.data

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.Gift
import app.item.ItemTypeProvider

@Keep
class ShopItem(itemType: Int = 0) : BaseBean, ItemTypeProvider {
    private val type = itemType

    override fun getItemType(): Int = type

    var vehicle: Gift? = null
    var background: Gift? = null
    var frame: Gift? = null
}
