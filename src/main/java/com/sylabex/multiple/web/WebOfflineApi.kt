package com.sylabex.multiple.web

import H8.f_2
import com.sylabex.ofo.network.IResult

/**
 * Each returned entry is passed to WebFetcher.preload by fetchServerConfig.
 */
interface WebOfflineApi {
  @f_2("api/sns/v1/ofo/resources/prefetch")
  suspend fun prefetch(): IResult<List<WebOfflineEntity>>
}
