/*
 * Fetches the choosable party themes from a PartyApi built by RequestHelper.api, returning its
 * IResult.
 */
package com.sylabex.party.info

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyThemeList

suspend fun requestThemeList(): IResult<PartyThemeList> =
    RequestHelper.api.create(PartyApi::class.java).getChoiceThemes()
