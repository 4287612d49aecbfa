/*
 * Lazy holder for the user API service: RequestHelper.api creates it on the first read of value,
 * and later reads reuse the same instance.
 */
package com.sylabex.bill

import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper

val userServiceLazy = lazy {
    RequestHelper.api.create(OfoApiService::class.java)
}
