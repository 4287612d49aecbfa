/*
 * Decides, for an Activity or a Fragment host, whether to start the system photo picker or to
 * report that it is unavailable. Each launch method first stores the caller's callbacks in the
 * shared PhotoPickerBase fields and gets a Context from the host. It starts the picker only when
 * one of the three i_2 checks passes and the enable_google_photo_picker config flag is on. It then
 * calls the subclass hook, onStartSingle or onStart. The callbacks are stored before the check, so
 * they stay set even when the fallback runs. Subclasses later return results through onSelected
 * for a single pick or onFailed for several.
 */
package com.sylabex.ofo.photopicker

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import io.sentry.hints.i_2

abstract class BasePhotoPicker : PhotoPickerBase {
  // 0 when the host is an Activity, 1 when it is a Fragment
  val hostKind: Int

  constructor(host: Activity) : super(host) {
    hostKind = 0
  }

  constructor(host: Fragment) : super(host) {
    hostKind = 1
  }

  fun launchSinglePick(
      onDismiss: (() -> Unit)?,
      onPhotoPickSuccess: (PhotoPickerResult) -> Unit,
      onSystemPhotoPickerNotAvailable: () -> Unit,
  ) {
    when (hostKind) {
      0 -> {
        this.onDismiss = onDismiss
        this.onSelected = onPhotoPickSuccess
        // The Activity branch casts host straight to Context. The Fragment branch uses
        // requireContext, which throws if the fragment is not attached.
        val activity = host as Context
        val isGooglePhotoPickerAvailable =
            i_2.u() ||
                i_2.t(activity) ||
                i_2.s(activity)
        // Falls back when no i_2 check passes, or when the config turns the picker off even though
        // it is available.
        if (!isGooglePhotoPickerAvailable ||
            !AppConfigManager.getAppConfig().enable_google_photo_picker) {
          onSystemPhotoPickerNotAvailable()
        } else {
          onStartSingle()
        }
      }

      else -> {
        this.onDismiss = onDismiss
        this.onSelected = onPhotoPickSuccess
        val activity = (host as Fragment).requireContext()
        val isGooglePhotoPickerAvailable =
            i_2.u() ||
                i_2.t(activity) ||
                i_2.s(activity)
        if (!isGooglePhotoPickerAvailable ||
            !AppConfigManager.getAppConfig().enable_google_photo_picker) {
          onSystemPhotoPickerNotAvailable()
        } else {
          onStartSingle()
        }
      }
    }
  }

  fun launchMultiPick(
      onDismiss: (() -> Unit)?,
      onMultiPhotoPickSuccess: (List<PhotoPickerResult>) -> Unit,
      onSystemPhotoPickerNotAvailable: () -> Unit,
  ) {
    when (hostKind) {
      0 -> {
        this.onDismiss = onDismiss
        // The list callback is kept in onFailed. ChatListPhotoPicker and
        // FragmentCompositePhotoPicker call onFailed with the picked results.
        this.onFailed = onMultiPhotoPickSuccess
        val activity = host as Context
        val isGooglePhotoPickerAvailable =
            i_2.u() ||
                i_2.t(activity) ||
                i_2.s(activity)
        if (!isGooglePhotoPickerAvailable ||
            !AppConfigManager.getAppConfig().enable_google_photo_picker) {
          onSystemPhotoPickerNotAvailable()
        } else {
          onStart()
        }
      }

      else -> {
        this.onDismiss = onDismiss
        this.onFailed = onMultiPhotoPickSuccess
        val activity = (host as Fragment).requireContext()
        val isGooglePhotoPickerAvailable =
            i_2.u() ||
                i_2.t(activity) ||
                i_2.s(activity)
        if (!isGooglePhotoPickerAvailable ||
            !AppConfigManager.getAppConfig().enable_google_photo_picker) {
          onSystemPhotoPickerNotAvailable()
        } else {
          onStart()
        }
      }
    }
  }
}
