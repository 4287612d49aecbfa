/*
 * Fetches the selectable language list from a PartyApi built by RequestHelper.api, returning its
 * IResult.
 */
package com.sylabex.party.info

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.LanguageList

suspend fun requestLanguageList(): IResult<LanguageList> =
    RequestHelper.api.create(PartyApi::class.java).getSelectedLanguage()
