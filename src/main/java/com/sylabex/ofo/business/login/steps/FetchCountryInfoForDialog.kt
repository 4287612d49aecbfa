/*
 * Suspends while the country list is requested through a freshly created OfoApiService client,
 * with the same body as fetchCountryInfo.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.bill.CountryListInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun fetchCountryInfoForDialog(): IResult<CountryListInfo> {
    val request = RequestHelper.api.create(OfoApiService::class.java)
    return request.getCountryInfo()
}
