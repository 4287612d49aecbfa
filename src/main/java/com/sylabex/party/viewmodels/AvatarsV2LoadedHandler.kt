/*
 * Writes each received UserAvatars result into model.avatarsV2, overwriting the previous value
 * without any filtering.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.entity.UserAvatars

internal class AvatarsV2LoadedHandler(private val model: PartyHomeModel) : (UserAvatars) -> Unit {

    override fun invoke(p1: UserAvatars) {
        model.avatarsV2.value = p1
    }
}
