/*
 * Suspends while a BatchFollowApi built from RequestHelper.api performs batchFollow.
 */
package com.sylabex.ofo.business.home.batch

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun batchSendStart(): IResult<BatchResult> =
    RequestHelper.api.create(BatchFollowApi::class.java).batchFollow()
