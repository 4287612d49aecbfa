/*
 * Creates an OfoApiService client from RequestHelper's api and returns the country-list result,
 * suspending until the request completes.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.bill.CountryListInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun fetchCountryInfo(): IResult<CountryListInfo> {
    val request = RequestHelper.api.create(OfoApiService::class.java)
    return request.getCountryInfo()
}
