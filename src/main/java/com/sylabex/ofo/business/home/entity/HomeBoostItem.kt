/*
 * Wraps a boost card guidance bean as a card item with fixed item type -200.
 */
package com.sylabex.ofo.business.home.entity

import card.CardItem
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean

class HomeBoostItem(
    val cardGuidance: BoostCardGuidanceBean,
) : CardItem, BaseBean {
    override fun getItemType(): Int = -200
}
