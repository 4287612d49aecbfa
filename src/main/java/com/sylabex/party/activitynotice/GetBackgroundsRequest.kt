/*
 * Request for getBackgrounds: fetches the background list from the service, taking no parameters.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult

suspend fun PartyActivityNoticeViewModel.getBackgroundsRequest(): IResult<List<String>> =
    service.getBackgrounds()
