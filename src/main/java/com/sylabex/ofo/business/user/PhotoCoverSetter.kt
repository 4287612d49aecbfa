/*
 * Image-load callback, used by PhotoPageSelected, that sets the received drawable on the host's
 * cover image view.
 */
package com.sylabex.ofo.business.user

import android.graphics.drawable.Drawable
import media.DataSource

internal class PhotoCoverSetter(
    private val host: UserInformationDialogFragment,
) : Function2<Drawable?, DataSource?, Unit> {
    override fun invoke(drawable: Drawable?, source: DataSource?) {
        host.binding.coverImage.setImageDrawable(drawable)
    }
}
