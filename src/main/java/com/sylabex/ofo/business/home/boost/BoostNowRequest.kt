/*
 * Posts a boost exposure request with an empty parameter map through BoostHelper's boost service.
 */
package com.sylabex.ofo.business.home.boost

internal suspend fun boostNowRequest() = BoostHelper.boostTimer.let {
    BoostHelper.boostService.postBoostExposure(mapOf())
}
