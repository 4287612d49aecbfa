/*
 * On each photo page change, notifies the callbacks and loads that photo into the animation image
 * through Glide.
 */
package com.sylabex.ofo.business.user

import com.bumptech.glide.Glide

class PhotoPageSelectedListener(private val fragment: NewUserInformationDialogFragment) : Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        fragment.callbacks?.onPageSelected(pos)
        val requestManager = Glide.with(fragment)
        // Photos without a scheme are paths relative to the image host
        val url = if (fragment.userInfo!!.photos[pos]!!.startsWith("http")) {
            fragment.userInfo!!.photos[pos]
        } else {
            "https://prod.images.example/api/sns/v1/app/simage/" + fragment.userInfo!!.photos[pos]
        }
        com.facebook.appevents.cloudbridge.d_2.w(requestManager.load(url)) { resource, _ ->
            fragment.binding.animImage.setImageDrawable(resource)
        }
    }
}
