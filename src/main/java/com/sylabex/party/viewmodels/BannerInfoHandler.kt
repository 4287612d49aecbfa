/*
 * Publishes a banner result to model.bannerInfo only when its res is non-null and non-empty;
 * otherwise the previous value stays.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.PartyActivitiesBannerInfo

internal class BannerInfoHandler(private val model: PartyHomeModel) :
    (PartyActivitiesBannerInfo) -> Unit {
    override fun invoke(p1: PartyActivitiesBannerInfo) {
        if (!p1.res.isNullOrEmpty()) {
            model.bannerInfo.value = p1
        }
    }
}
