/*
 * Passes the banner activity info it is invoked with to the model's onlineCountLive through k,
 * unchanged.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.PartyActivitiesBannerInfo

class BannerActivitiesCallback(
    private val model: PartyChatModel
) {
    operator fun invoke(it: PartyActivitiesBannerInfo) {
        model.onlineCountLive.k(it)
    }
}
