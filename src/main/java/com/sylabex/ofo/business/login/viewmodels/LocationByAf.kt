package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper

/**
 * Updates the location by AF data; failures are ignored.
 */
internal suspend fun updateLocByAf(afData: String) {
  // Any exception, including one from creating the service, is swallowed; the caller learns
  // nothing.
  runCatching {
    val payload = mapOf(
      "af_data" to afData
    )
    val service = RequestHelper.api.create(OfoApiService::class.java)
    service.updateLocationByAf(payload)
  }
}
