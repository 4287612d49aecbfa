/*
 * Uploads one report image, has the user service check it, and returns the same ReportImageInfo
 * filled with the result. The check and the size report wait until the upload callback resumes the
 * suspended continuation.
 */
package com.sylabex.ofo.business.login.viewmodels

import android.net.Uri
import com.google.firebase.messaging.s_2
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.report.ReportImageUploadCallback
import com.sylabex.ofo.util.ImageUploader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun LoginViewModel.uploadReportImage(
  reportImageInfo: ReportImageInfo,
  source: String
): ReportImageInfo {
  // The picked picture goes up first; the check below is asked about the file id it gets.
  suspendCancellableCoroutine<ReportImageInfo> { continuation ->
    val upload = s_2(10)
    upload.j(Uri.parse(reportImageInfo.path))
    upload.i(ImageUploader.getUploadMethod())
    upload.k(ReportImageUploadCallback(Ref.FloatRef(), reportImageInfo, continuation))
  }
  val result = userService.uploadDetect(reportImageInfo.uploadUrl, source, "2", false)
  // Code 0 marks a finished entry, unlike the -1 entry built on failure; if data is null,
  // uploadPicResult becomes null.
  result.data?.code = 0
  reportImageInfo.uploadPicResult = result.data
  report(reportImageInfo.pictureSize, source)
  return reportImageInfo
}
