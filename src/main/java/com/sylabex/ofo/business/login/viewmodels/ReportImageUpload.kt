package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo

internal suspend fun LoginViewModel.uploadReportImage(
  reportImageInfo: ReportImageInfo,
  source: String
): ReportImageInfo {
  val result = userService.uploadDetect(reportImageInfo.uploadUrl, source, "2", false)
  // Code is set to 0 on any non-null response; null data skips this and stores null.
  result.data?.code = 0
  reportImageInfo.uploadPicResult = result.data
  report(reportImageInfo.pictureSize, source)
  return reportImageInfo
}
