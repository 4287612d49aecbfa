package com.sylabex.party.music

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.music.entity.CloudMusic

/**
 * Fetches one page of cloud music from the server, passing the page number and size unchanged and
 * returning the wrapped result.
 */
internal suspend fun loadCloudMusicPage(currentPage: Int, pageSize: Int): IResult<List<CloudMusic>> =
    RequestHelper.api.create(PartyApi::class.java)
        .getCloudMusics(currentPage, pageSize)
