package com.sylabex.ofo.business.user

import A1.f_2
import android.graphics.drawable.Drawable

/**
 * Shows the loaded drawable in the top image; the transition argument is ignored.
 */
class ImageLoadListener(private val fragment: NewUserInformationDialogFragment) : Function2<Drawable?, f_2<in Drawable>?, Unit> {
    override fun invoke(resource: Drawable?, transition: f_2<in Drawable>?) {
        fragment.binding.animImage.setImageDrawable(resource)
    }
}
