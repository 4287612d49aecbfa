/*
 * Handles a photo page change. It forwards the position to the host's helper, builds a Glide
 * request for that photo, and passes the request with a PhotoCoverSetter to d_2.w.
 */
package com.sylabex.ofo.business.user

import com.bumptech.glide.Glide

internal class PhotoPageSelected(
    private val host: UserInformationDialogFragment,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        host.helper?.onPageSelected(position)
        val requestBuilder = Glide.with(host)
            .load(
                if (host.userInfo!!.photos[position]!!.startsWith("http")) {
                    host.userInfo!!.photos[position]
                } else {
                    // Relative photo paths are resolved against the image endpoint
                    "https://prod.images.example/api/sns/v1/app/simage/${host.userInfo!!.photos[position]}"
                }
            )

        com.facebook.appevents.cloudbridge.d_2.w(
            requestBuilder,
            PhotoCoverSetter(host),
        )
    }
}
