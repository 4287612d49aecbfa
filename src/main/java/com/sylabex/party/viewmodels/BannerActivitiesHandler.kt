/*
 * Stores each banner activities result in model.bannerActivities as is; unlike BannerInfoHandler,
 * it does not skip results with empty res.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.PartyActivitiesBannerInfo

internal class BannerActivitiesHandler(private val model: PartyHomeModel) :
    (PartyActivitiesBannerInfo) -> Unit {
    override fun invoke(p1: PartyActivitiesBannerInfo) {
        model.bannerActivities.value = p1
    }
}
