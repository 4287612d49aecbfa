/*
 * Supplies an OfoApiService from RequestHelper.api.create on every invoke, with no caching in this
 * object.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper

object OfoApiServiceProvider : () -> OfoApiService {
    override fun invoke(): OfoApiService {
        return RequestHelper.api.create(OfoApiService::class.java)
    }
}
