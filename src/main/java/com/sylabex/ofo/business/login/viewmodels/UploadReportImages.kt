/*
 * Starts every image upload concurrently in the receiver scope, then posts the results on the main
 * thread.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.uploadReportImages(
  imageInfoList: List<ReportImageInfo>,
  loginViewModel: LoginViewModel,
  source: String
) {
  val asyncList = mutableListOf<Deferred<ReportImageInfo>>()
  for (imageInfo in imageInfoList) {
    val deferred = async {
      loginViewModel.uploadReportImage(
        imageInfo,
        source
      )
    }
    asyncList.add(deferred)
  }
  // awaitAll keeps input order, so three images give three entries in that order; a failure throws
  // and skips posting.
  val awaitALl = asyncList.awaitAll()
  RequestHelper.runOnMain(ReportListCallback(loginViewModel, awaitALl), this)
}
