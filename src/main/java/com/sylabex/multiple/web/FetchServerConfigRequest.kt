/*
 * Suspends on the WebOfflineApi prefetch call and returns the offline page entities it gets.
 */
package com.sylabex.multiple.web

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun fetchServerConfigRequest(): IResult<List<WebOfflineEntity>> = RequestHelper.api
        .create(WebOfflineApi::class.java)
        .prefetch()
