/*
 * A card predicate that accepts HomeBoostItem instances, subclasses included, and rejects every
 * other CardItem.
 */
package com.sylabex.ofo.business.home

import card.CardItem
import com.sylabex.ofo.business.home.entity.HomeBoostItem

object BoostStartFilter : Function1<CardItem, kotlin.Boolean> {

    override fun invoke(item: CardItem): kotlin.Boolean {

        return item is HomeBoostItem
    }
}
