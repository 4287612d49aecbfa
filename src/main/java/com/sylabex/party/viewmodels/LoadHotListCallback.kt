/*
 * Turns a loaded hot-list page into PartyHomeModel state: it refreshes the avatar, merges the
 * rooms with an optional banner entry, then stores the coin cost, next page and list.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyListResult

class LoadHotListCallback(
    private val model: PartyHomeModel,
    private val page: Int,
    private val loadMore: Boolean,
) : (PartyListResult) -> Unit {
    override fun invoke(it: PartyListResult) {
        val parties_info = it.parties_info
        // apply edits the object held by LoginModel.currentUser in place, and takes the server
        // avatar only when both avatars are non-empty.
        model.virtualUserInfo.value = LoginModel.currentUser.virtual_user_info.apply {
            if (!this.avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty()) {
                this.avatar = it.user_info!!.avatar
            }
        }
        // Typed Any so a banner entry can sit beside the parties.
        val resultList = mutableListOf<Any>()
        resultList.addAll(parties_info)

        // Banners, if any, are shown above the rooms
        val activitiesBanners = it.banners
        if (!activitiesBanners.isNullOrEmpty()) {
            // Either branch leaves the banner at index 0, and it is added on loadMore pages too.
            if (resultList.isEmpty()) {
                resultList.add(
                    PartyActivitiesBannerInfo(
                        activitiesBanners,
                        0,
                        null
                    )
                )
            } else {
                resultList.add(
                    0,
                    PartyActivitiesBannerInfo(
                        activitiesBanners,
                        0,
                        null
                    )
                )
            }
        }
        model.costCoins = it.cost_coins
        model.hotPage = page + 1
        model.hotList.value = ListResult(
            loadMore,
            it.has_next,
            resultList
        )
    }
}
