package com.sylabex.ofo.business.components

import com.luck.picture.lib.engine.ImageEngine

/** The picture selector's image engine: the shared Glide loader of WorkManagerHolder. */
object PictureImageEngine : ImageEngine by WorkManagerHolder.workManager {
    @JvmStatic
    val instance: ImageEngine
        get() = this
}

typealias AppPictureSelectorEngine = PictureImageEngine

/** BaseBottomSheetDialog under the names some dialogs extend. */
typealias BaseBottomDialogFragment = BaseBottomSheetDialog

typealias BaseBottomSheetDialogFragment = BaseBottomSheetDialog

typealias AppImageEngine = PictureImageEngine

typealias GalleryImageEngine = PictureImageEngine
