/*
 * Suspends while the discover API is asked for the filter options, returned wrapped in an IResult.
 */
package com.sylabex.party.discover

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun fetchFilterPreference(): IResult<RecUserFilterPreference> =
    RequestHelper.api.create(DiscoverApi::class.java).filterPreference()
