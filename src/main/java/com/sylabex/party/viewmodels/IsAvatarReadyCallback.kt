/*
 * Publishes an avatar-readiness result by storing it in the model's avatarReady field.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.entity.AvatarReadyResult

class IsAvatarReadyCallback(private val model: PartyHomeModel) :
    (AvatarReadyResult) -> Unit {
    override fun invoke(it: AvatarReadyResult) {
        model.avatarReady.value = it
    }
}
