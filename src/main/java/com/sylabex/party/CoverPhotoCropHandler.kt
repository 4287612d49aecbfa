/*
 * Handles a finished crop by posting a LocalMedia that carries the cropped path on the default
 * EventBus, then tracking a homepage cover confirm event, and finally finishing the given
 * cover-photo activity.
 */
package com.sylabex.party

import androidx.work.n_2
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus

internal class CoverPhotoCropHandler(private val activity: PartyUserCoverPhotoActivity) :
    Function1<String, Unit> {
    override fun invoke(outputCropPath: String) {
        EventBus.getDefault().post(com.google.gson.internal.bind.n_2(LocalMedia.obtain().apply { cutPath = outputCropPath }))

        val event = n_2.r()
        event.setPageName("homepage")
        event.setPageElement("confirm")
        event.setCampaign("cover")
        event.track()
        activity.finish()
    }
}
