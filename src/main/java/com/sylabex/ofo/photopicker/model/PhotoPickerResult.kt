/*
 * Describes one picked file by absolute path, original flag, optional mime type and duration.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean
import io.rong.imkit.picture.entity.LocalMedia

data class PhotoPickerResult(
    val absoluteFilePath: String,
    val isOriginal: Boolean = true,
    val mimeType: String? = null,
    val duration: Long? = null,
) : BaseBean {
    /**
     * Builds a LocalMedia from path, duration and mime type, using 0 when duration is null and a
     * fixed 0 third argument.
     */
    fun buildLocalMedia(): LocalMedia {
        return LocalMedia(
            absoluteFilePath,
            duration ?: 0L,
            0,
            mimeType,
        )
    }
}
