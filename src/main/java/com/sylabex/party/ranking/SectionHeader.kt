/*
 * Row carrying only a title string; passes 9 to RankItemBase.
 */
package com.sylabex.party.ranking

data class SectionHeader(val title: String) : RankItemBase(9)
