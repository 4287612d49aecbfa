/*
 * Stores a fetched rank list in the PartyHomeModel field chosen by the rank and time types it was
 * built with.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.HomeRankInfo

class GetRankListCallback(
    private val rankType: String,
    private val timeType: String,
    private val model: PartyHomeModel,
) : (HomeRankInfo) -> Unit {
    override fun invoke(it: HomeRankInfo) {
        // Lists compare by content, so any other pair, such as send with week, is dropped and no
        // field changes.
        when (listOf(rankType, timeType)) {
            listOf("send", "today") -> {
                model.sendTodayRank.value = it

            }
            listOf("receive", "today") -> {
                model.receiveTodayRank.value = it

            }
            listOf("room_coins", "today") -> {
                model.roomCoinsTodayRank.value = it

            }
            listOf("room_coins", "week") -> {
                model.roomCoinsWeekRank.value = it

            }
            else -> {}
        }
    }
}
