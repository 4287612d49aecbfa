/*
 * Supplies one party list item that bundles six rank lists: person wealth and charm, room today
 * and week, and cp today and week.
 */
package com.sylabex.party.entity

class RankViewData : PartyListItem {
    /**
     * Starts false and is never changed inside this class.
     */
    var hasImpressionTrack = false
    /**
     * Always returns the same negative type, so every RankViewData reports one item type.
     */
    override fun getItemType(): Int = -10002
    val personWealthList: MutableList<HomeRankInfo.RankInfo> = mutableListOf()
    val personCharmList: MutableList<HomeRankInfo.RankInfo> = mutableListOf()
    val roomTodayList: MutableList<HomeRankInfo.RankInfo> = mutableListOf()
    val roomWeekList: MutableList<HomeRankInfo.RankInfo> = mutableListOf()
    val cpTodayList: MutableList<CpRankItem> = mutableListOf()
    val cpWeekList: MutableList<CpRankItem> = mutableListOf()

    /**
     * After construction every list therefore has size one rather than zero.
     */
    init {
        // Each list starts with one empty placeholder entry
        personWealthList.add(HomeRankInfo.RankInfo())
        personCharmList.add(HomeRankInfo.RankInfo())
        roomTodayList.add(HomeRankInfo.RankInfo())
        roomWeekList.add(HomeRankInfo.RankInfo())
        cpTodayList.add(CpRankItem())
        cpWeekList.add(CpRankItem())
    }
}
