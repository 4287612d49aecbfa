/*
 * A Fragment picker whose multi-select launcher is assigned from outside and whose results are
 * passed to handlePickedMedia. onStart launches an image-only request, so pickMultiMedia must be
 * assigned first; otherwise the lateinit access throws. handlePickedMedia takes read permission
 * for each URI and builds one result per URI. It delivers the list through onFailed, or calls
 * onDismiss when the list is empty.
 */
package com.sylabex.ofo.photopicker

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentCompositePhotoPicker(host: Fragment) : FragmentPhotoPicker(host) {
  lateinit var pickMultiMedia: ActivityResultLauncher<PickVisualMediaRequest>

  fun handlePickedMedia(host: Fragment, uris: List<Uri>) {
    if (uris.isNotEmpty()) {
      // The work runs in the given fragment's lifecycleScope, so it is cancelled if that fragment
      // is destroyed.
      host.lifecycleScope.launch {
        val results =
            uris.map { uri ->
              val context = host.requireContext()
              if (uri != null) {
                try {
                  // A failure is only printed, and a result is still built for that URI.
                  context.contentResolver.takePersistableUriPermission(
                      uri,
                      Intent.FLAG_GRANT_READ_URI_PERMISSION,
                  )
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              }
              buildPhotoPickerResult(host.requireContext(), uri)
            }
        // Delivers the results on the main thread.
        withContext(Dispatchers.Main) {
          onFailed?.invoke(results)
        }
      }
    } else {
      onDismiss?.invoke()
    }
  }

  override fun onStart() {
    pickMultiMedia.launch(
        PickVisualMediaRequest(
            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        ),
    )
  }
}
