/*
 * One offline resource record as decoded from the prefetch response; every field has a default, so
 * missing keys become empty or zero.
 */
package com.sylabex.multiple.web

import androidx.annotation.Keep

@Keep
data class WebOfflineEntity(
  val r_id: String = "",
  val name: String = "",
  val md5: String = "",
  val size: Int = 0,
  val fileid: String = "",
  val download_priority: Int = 0,
  val create_time: Long = 0,
  val end_time: Long = 0,
  val start_time: Long = 0,
  val update_time: Long = 0,
) {
  /**
   * An empty fileid gives an empty URL, and preload treats that as nothing to download.
   */
  fun url(): String {
    if (fileid.isEmpty()) return ""
    return "https://api.example/api/sns/v1/ofo/simage/$fileid"
  }
}
