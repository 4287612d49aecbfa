/*
 * Handles the result of a photo pick, with action choosing what happens. With 0, the first picked
 * item's cropped path goes to CreatePartyActivity.uploadAvatar. With any other value, a cover
 * confirm or cancel event is logged, the first item is posted on the EventBus, and
 * PartyUserCoverPhotoActivity is finished. The activity must be of the type its action casts to,
 * or the cast throws.
 */
package com.sylabex.party

import app.eventbus.EventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.ofo.business.analyse.GAEvent

class CoverPhotoResultListener(val activity: BaseCompatActivity<*>, val action: Int) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        when (action) {
            0 -> {
                if (result.size > 0) {
                    // The size check above makes this non-null, but cutPath itself may still be
                    // null and is passed on as is.
                    val media: LocalMedia? = result.firstOrNull()
                    CreatePartyActivity.uploadAvatar(
                        activity as CreatePartyActivity,
                        media?.cutPath
                    )
                }
            }

            else -> {
                val event: GAEvent = androidx.work.n_2.r()
                event.setPageName("homepage")
                event.setPageElement("confirm")
                event.setCampaign("cover")
                event.track()
                // The activity is finished even when the result is empty; only the EventBus post
                // depends on there being an item.
                if (result.size > 0) {
                    EventBus.getDefault().post(com.google.gson.internal.bind.n_2(result[0]))
                }
                (activity as PartyUserCoverPhotoActivity).finish()
            }
        }


    }

    override fun onCancel() {
        when (action) {
            0 -> {

            }

            else -> {
                val event: GAEvent = androidx.work.n_2.r()
                event.setPageName("homepage")
                event.setPageElement("cancel")
                event.setCampaign("cover")
                event.track()
            }
        }

    }
}
