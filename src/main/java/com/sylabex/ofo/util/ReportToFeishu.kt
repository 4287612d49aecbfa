/*
 * Sends a map through OfoApiService.larkToFeishu and swallows every exception, including the
 * failed cast when data is null.
 */
package com.sylabex.ofo.util

import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper

suspend fun reportToFeishu(data: Map<String?, Any?>?) {
    try {
        RequestHelper.api.create(OfoApiService::class.java)
            .larkToFeishu(@Suppress("UNCHECKED_CAST") (data as Map<String, Any>))
    } catch (e: java.lang.Exception) {
        // do nothing
    }
}
