/*
 * Orders user cards by total_score from highest to lowest; a non-UserInfo argument makes the cast
 * throw.
 */
package com.sylabex.ofo.business.home.util

import card.CardItem
import com.sylabex.ofo.business.login.entity.UserInfo

object RerankScoreOrder : Function2<@ParameterName(name = "a") CardItem, @ParameterName(name = "b") CardItem, Int> {
    override fun invoke(a: CardItem, b: CardItem): Int {
        return (b as UserInfo).total_score.compareTo((a as UserInfo).total_score)
    }

}
