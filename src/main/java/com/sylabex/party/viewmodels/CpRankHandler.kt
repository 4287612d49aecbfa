/*
 * Routes a CP rank result to cpRankToday or cpRankWeek, based on the timeType fixed at
 * construction.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.CpRankInfo

internal class CpRankHandler(
    private val timeType: String, private val model: PartyHomeModel
) : (CpRankInfo) -> Unit {
    override fun invoke(p1: CpRankInfo) {
        // Any timeType other than "today" or "week" drops the result silently.
        when (timeType) {
            "today" -> {
                model.cpRankToday.value = p1
            }
            "week" -> {
                model.cpRankWeek.value = p1
            }
        }
    }
}
