/*
 * Calls the home service's recommendations-with-party request with 40 and the coldBoot flag, and
 * returns its result unwrapped.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.network.IResult

internal suspend fun fetchOfoHomeList(model: OfoHomeModel, coldBoot: Boolean): IResult<RecommendData> =
    model.homeService.getRecommendationsWithParty(
        40,
        coldBoot,
        ""
    )
