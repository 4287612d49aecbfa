/*
 * Sets the incoming banner info as the dialog's current info, then prunes the dialog's
 * preferences: each stored file id is removed if no banner in that info has it, or if more whole
 * days have passed since its saved time than that banner's days_between_show. Then every banner
 * file id in the info is passed to the preloader. The assignment must come first, because the
 * pruning loop reads the info back through currentBannerInfo.
 */
package com.sylabex.party

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.dialog.PartyInnerActivityDialog
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.util.DataPreLoader

internal object PartyChatOnCreateBannerLambda : (PartyActivitiesBannerInfo) -> Unit {
  private const val TAG = "PartyInnerActivityDialog"

  override fun invoke(info: PartyActivitiesBannerInfo) {
    PartyInnerActivityDialog.currentBannerInfo = info
    val allKeys = PartyInnerActivityDialog.preferences.allKeys()
    allKeys?.forEach { fileId ->
      // Drop cached entries whose banner is no longer part of the current info
      val res = PartyInnerActivityDialog.currentBannerInfo?.res
      // A null res list removes every stored key.
      if (res == null || !res.map { it.fileid }.contains(fileId)) {
        PartyInnerActivityDialog.preferences.remove(fileId)
        log("remove expire cache: $fileId, because not in info")
        return@forEach
      }

      val savedTime = PartyInnerActivityDialog.preferences.getLong(fileId, 0L)
      val banner = PartyInnerActivityDialog.currentBannerInfo!!.res
        .firstOrNull { it.fileid == fileId }
        ?: return@forEach
      // Integer division drops partial days, so an entry saved 2.9 days ago counts as 2.
      val dayDiff = (System.currentTimeMillis() - savedTime) / (24 * 60 * 60 * 1000)

      // Strictly greater: with days_between_show 3, an entry 3 days old stays and one 4 days old
      // is removed.
      if (dayDiff > banner.days_between_show) {
        PartyInnerActivityDialog.preferences.remove(fileId)
        log("remove expire cache: $fileId, because expire")
      }
    }

    info.res?.forEach { DataPreLoader.instance.preload(it.fileid, "") }
  }

  /**
   * Nothing is logged when the message is empty.
   */
  private fun log(part: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(part)) {
      builder.append(part)
    }
    val message = builder.toString()
    if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
      LogUtils.log(3, 2, TAG, message)
    }
  }
}
