/*
 * Curried handler that takes a model, then passes each loaded gift list to model.frames via k.
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

import com.sylabex.party.entity.Gift

val CpGiftsSuccess: (PartyGiftModel) -> ((List<Gift>) -> Unit) = { model ->
    {
        model.frames.k(it)
    }
}
