package com.sylabex.party.music

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.music.entity.CloudMusic

/**
 * Fetches page 1 of cloud music with a fixed page size of 40 and returns the wrapped result.
 */
internal suspend fun fetchFirstCloudMusicPage(): IResult<List<CloudMusic>> =
    RequestHelper.api.create(PartyApi::class.java).getCloudMusics(1, 40)
