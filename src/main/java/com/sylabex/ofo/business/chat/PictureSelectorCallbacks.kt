/*
 * Builds the two ways a conversation fragment's picked media reaches the chat. The first turns
 * system-picker results into the IM kit's LocalMedia items; the second opens the PictureSelector
 * gallery and converts its picks the same way. Both hand the whole list to
 * fragment.sendSelectedMedia in a single call.
 */
package com.sylabex.ofo.business.chat

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.components.WorkManagerHolder
import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import io.rong.imkit.picture.entity.LocalMedia

/** The photos and videos picked in the system picker, sent into fragment's conversation. */
fun dealOpenPictureSelectorCallback1(fragment: OfoConversationFragment): (List<PhotoPickerResult>) -> Unit = { results ->
    fragment.sendSelectedMedia(results.map { result ->
        LocalMedia(result.absoluteFilePath, result.duration ?: 0L, 0, result.mimeType ?: "image/jpeg").also {
            // A missing duration becomes 0 and a missing mime type becomes image/jpeg; the
            // picker's original-size choice is copied onto the item.
            it.isOriginal = result.isOriginal
        }
    })
}

/** Without the system picker: the gallery (videos too when the picker allows them), up to nine items. */
fun dealOpenPictureSelectorCallback2(fragment: OfoConversationFragment): () -> Unit = {
    if (fragment.activity != null) {
        // Runs only while the fragment has an activity; otherwise the lambda does nothing.
        PictureSelector.create(fragment)
            .openGallery(if (fragment.photoPicker.includeVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setMaxSelectNum(9)
            .forResult(object : OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {
                override fun onResult(result: ArrayList<com.luck.picture.lib.entity.LocalMedia>) {
                    // Each pick uses realPath when set, else path, with its own duration and mime
                    // type.
                    fragment.sendSelectedMedia(result.map { media ->
                        LocalMedia(media.realPath ?: media.path, media.duration, 0, media.mimeType).also {
                            it.isOriginal = media.isOriginal
                        }
                    })
                }

                // A cancelled gallery sends nothing.
                override fun onCancel() {}
            })
    }
}
