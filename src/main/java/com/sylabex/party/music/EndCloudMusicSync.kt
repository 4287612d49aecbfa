package com.sylabex.party.music

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

/**
 * Sends the given parameter map to the server's end-cloud-music request and returns its untyped
 * wrapped result.
 */
internal suspend fun endCloudMusicSync(map: Map<String, String>): IResult<Any> =
    RequestHelper.api.create(PartyApi::class.java).endCloudMusic(map)
