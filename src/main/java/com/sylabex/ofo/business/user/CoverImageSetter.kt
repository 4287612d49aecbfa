/*
 * Image-load callback that puts the received drawable, which may be null, on the host's cover
 * image view and ignores the data source.
 */
package com.sylabex.ofo.business.user

import android.graphics.drawable.Drawable
import media.DataSource

internal class CoverImageSetter(
    private val host: UserInformationDialogFragment,
) : Function2<Drawable?, DataSource?, Unit> {
    override fun invoke(drawable: Drawable?, source: DataSource?) {
        host.binding.coverImage.setImageDrawable(drawable)
    }
}
