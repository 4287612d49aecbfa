/*
 * Curried success handler that expands loaded gifts into separate instances. It then hands the
 * flat list to suits, partnerGifts or privileges by type, and always to
 * model.getTypeLiveData(type).
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

import com.sylabex.party.entity.Gift

val FramesSuccess: (String, PartyGiftModel) -> ((List<Gift>) -> Unit) =
    { type, model ->
        {
            // One entry per validity period, priced with that period's discount rate
            val gifts = mutableListOf<Gift>()
            it.forEach {
                // A gift with an empty valid_days_list adds no entries, and discount_rate_list
                // must cover every index.
                it.valid_days_list.forEachIndexed { i, v ->
                    val instance = it.instanceNew()
                    // toInt drops any fraction, so price 10, rate 0.85 and 7 days give 59.5,
                    // stored as 59.
                    instance.price = (it.price * it.discount_rate_list[i] * v).toInt()
                    instance.valid_days = v
                    gifts.add(instance)
                }
            }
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
