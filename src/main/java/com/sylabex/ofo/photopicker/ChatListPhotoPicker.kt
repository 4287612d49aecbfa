/*
 * Lets a Fragment host pick several items: up to nine images, or images and videos when
 * includeVideo is set. onStart launches the launcher that is registered at construction. The
 * result callback takes persistable read permission for each URI and builds one PhotoPickerResult
 * per URI. It then passes the list to onFailed on the main thread, or calls onDismiss when nothing
 * was picked.
 */
package com.sylabex.ofo.photopicker

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatListPhotoPicker(host: Fragment) : BasePhotoPicker(host) {
  /**
   * Read on each onStart, so a change affects only the next launch.
   */
  var includeVideo = false
  /**
   * Registered in the initializer because the Activity Result API requires registration before the
   * host is started.
   */
  val pickMultiMedia =
      host.registerForActivityResult(
          ActivityResultContracts.PickMultipleVisualMedia(
              // At most 9 items, fewer if the system picker allows less
              maxItems =
                  if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and above the cap is the smaller of the system limit and 9: a
                    // limit of 100 gives 9, and a limit of 5 gives 5.
                    val maxLimit = MediaStore.getPickImagesMaxLimit()
                    if (maxLimit <= 9) maxLimit else 9
                  } else {
                    9
                  },
          ),
          { uris ->
            if (uris.isNotEmpty()) {
              host.lifecycleScope.launch {
                val results =
                    uris.map { uri ->
                      val context = host.requireContext()
                      if (uri != null) {
                        // If taking the permission fails, the error is printed and ignored, and
                        // the result for that URI is still built.
                        try {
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
                // Makes sure the result callback runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                  onFailed?.invoke(results)
                }
              }
            } else {
              // An empty list means the user closed the picker without choosing anything.
              onDismiss?.invoke()
            }
          },
      )

  override fun onStart() {
    pickMultiMedia.launch(
        PickVisualMediaRequest(
            mediaType =
                if (includeVideo) {
                  ActivityResultContracts.PickVisualMedia.ImageAndVideo
                } else {
                  ActivityResultContracts.PickVisualMedia.ImageOnly
                },
        ),
    )
  }
}
