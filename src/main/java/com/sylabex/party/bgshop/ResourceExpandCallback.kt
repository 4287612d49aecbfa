/*
 * Expands each resource into one priced Gift copy per entry of its valid_days_list, then replaces
 * result.resources and passes the result to infoLiveData via k.
 */
package com.sylabex.party.bgshop

import androidx.lifecycle.k

import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyBgShopInfo

open class ResourceExpandCallback(private val model: PartyBgShopModel) :
    Function1<PartyBgShopInfo, Unit> {
    override fun invoke(result: PartyBgShopInfo) {
        val resourceList: MutableList<Gift> = ArrayList()
        for (resource in result.resources) {
            val expands_count: List<Int> = resource.valid_days_list
            for (i in expands_count.indices) {
                val tmpResource: Gift = resource.instanceNew()
                // The price is base price times rate times days, truncated: 100 × 0.85 × 3 gives
                // 255. discount_rate_list needs a non-null entry at every index, or this line
                // throws.
                tmpResource.price =
                    (resource.price * resource.discount_rate_list[i]!!.toFloat() * expands_count[i]).toInt()
                tmpResource.valid_days = expands_count[i]
                resourceList.add(tmpResource)
            }
        }
        result.resources = resourceList
        model.infoLiveData.k(result)
    }
}
