/*
 * Curried success handler for bag items that takes a type and a model. It turns each loaded gift
 * into an instanceNew result with one price row per validity period. It then hands the list to a
 * type-specific model field and to the model's per-type map. An empty input still hands on an
 * empty list.
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyTextStyle

val FramesFromMineSuccess: (String, PartyGiftModel) -> ((List<Gift>) -> Unit) =
    { type, model ->
        {
            val gifts = mutableListOf<Gift>()
            it.forEach{
                val instance = it.instanceNew()
                gifts.add(instance)
                // Clearing first means the instance holds only the rows built below.
                instance.priceDataList.clear()
                it.valid_days_list.forEachIndexed { i, v ->
                    instance.priceDataList.add(PartyTextStyle().apply {
                        text = v.toString()
                        // The row value is price times that period's rate times its days, e.g. 10
                        // × 0.8 × 7 = 56, so discount_rate_list needs an entry for every index of
                        // valid_days_list.
                        ratio = it.price * it.discount_rate_list[i] * v
                    })
                    it.discount_rate_list[i]
                }
            }
            when (type) {
                "frame" -> {
                    model.cpGifts.k(gifts)
                }
                "background" -> {
                    model.backgroundsFromMine.k(gifts)
                }
                "effect" -> {
                    model.effectsFromMine.k(gifts)
                }
            }
            // The map entry is created on a type's first use, so a type matching no branch above
            // still gets one.
            model.typeMap.getOrPut(type) {
                MutableLiveData()
            }.k(gifts)
        }
    }
