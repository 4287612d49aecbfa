/*
 * Puts a loaded image into the dialog's animation image view; a null resource clears it, and the
 * transition is ignored.
 */
package com.sylabex.ofo.business.user

import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable

class ImageLoadListener(private val fragment: NewUserInformationDialogFragment) : Function2<Drawable?, Transition<in Drawable>?, Unit> {
    override fun invoke(resource: Drawable?, transition: Transition<in Drawable>?) {
        fragment.binding.animImage.setImageDrawable(resource)
    }
}
