/*
 * Asks the custom-activity API, built by the shared request helper, to precheck activity creation.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun precheckCreateRequest(): IResult<Any?> {
    val api = RequestHelper.api.create(CustomActivityApi::class.java)
    return api.precheckCreate()
}
