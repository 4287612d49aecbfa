/*
 * Sends the form map to AvatarAnimService.buyMicEmoji and suspends until the network result
 * returns.
 */
package com.sylabex.party.dialog.animation

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun buyPayEmojiAnim(map: HashMap<String, String>): IResult<Any?> {
    return RequestHelper.api.create(AvatarAnimService::class.java).buyMicEmoji(
        map
    )
}
