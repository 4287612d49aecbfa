/*
 * Curried success handler for shop items. It builds instanceNew results whose price rows hold each
 * validity period's days and its total of price × rate × days. It then hands the list to suits,
 * partnerGifts or privileges by type. It also always hands the list to
 * model.getTypeLiveData(type).
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyTextStyle

val FramesFromShopSuccess: (String, PartyGiftModel) -> (List<Gift>) -> Unit =
    { type: String, model: PartyGiftModel ->
        {
            val gifts = mutableListOf<Gift>()
            it.forEach {
                val instance = it.instanceNew()
                gifts.add(instance)
                // Clearing first means the instance keeps only the rows built here, one per entry
                // of valid_days_list.
                instance.priceDataList.clear()
                it.valid_days_list.forEachIndexed { i, v ->
                    instance.priceDataList.add(PartyTextStyle().apply {
                        text = v.toString()
                        ratio = it.price * it.discount_rate_list[i] * v
                    })
                }
            }
            // Any type other than these three skips this step but still reaches the per-type call
            // below.
            when (type) {
                "frame" -> {
                    model.suits.k(gifts)
                }
                "background" -> {
                    model.partnerGifts.k(gifts)
                }
                "effect" -> {
                    model.privileges.k(gifts)
                }
            }
            model.getTypeLiveData(type).k(gifts)
        }
    }
