/*
 * Opens the /party/room route for a RandomPartyInfo, passing its party_id as id, daily_tasks as
 * fromParam and starLuckyRestaurant set to true.
 */
package com.sylabex.party.dailytask

import approuter.Router2
import com.sylabex.party.entity.RandomPartyInfo

class OpenDailyTaskPartyRoom : (RandomPartyInfo) -> Unit {
    override fun invoke(it: RandomPartyInfo) {
        Router2.build("/party/room").putExtra(
            "id", it.party_id
        ).putExtra(
            "fromParam", "daily_tasks"
        ).putExtra(
            "starLuckyRestaurant", true
        ).start(null)
    }
}
