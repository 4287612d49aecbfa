/*
 * Curried handler that takes a model, then passes each loaded gift list to model.giftList via k.
 */
package com.sylabex.party.gift

import androidx.lifecycle.k
import com.sylabex.party.entity.Gift

val GiftsSuccess: (PartyGiftModel) -> ((List<Gift>) -> Unit) = { model ->
    { model.giftList.k(it) }
}
