/*
 * Success callback for the home recommendation list. It copies the user cards into a mutable list,
 * may splice in the first party entry, and publishes the result to recommendData with false as its
 * second flag.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.network.ListResult

internal class OfoHomeListSuccess  constructor(
    private val model: OfoHomeModel,
    private val loadMore: Boolean
) : Function1<RecommendData, Unit> {

    override fun invoke(data: RecommendData) {
        val list = ArrayList<Any>(data.user_info_list)

        // Insert the first party room into the card list at its configured position
        if (AppConfigManager.getAppConfig().enable_recommend_with_party) {
            // Only the first party entry is considered, and only when it carries insert info.
            if (data.party_info_list.isNotEmpty()) {
                if (data.party_info_list[0].slide_card_insert_info != null) {
                    val insertPos: Int =
                        data.party_info_list[0].slide_card_insert_info.position
                    val listSize = list.size
                    // The position is capped at the list size, so a large value appends instead of
                    // throwing. For example, position 10 with 7 users inserts at index 7.
                    list.add(
                        if (insertPos > listSize) listSize else insertPos,
                        data.party_info_list[0]
                    )
                }
            }
        }

        val result = ListResult(loadMore, false, list)
        model.recommendData.value = result
    }
}
