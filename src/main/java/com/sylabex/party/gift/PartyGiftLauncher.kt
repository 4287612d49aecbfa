package com.sylabex.party.gift

import android.content.Context
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import tracker.ActivityTracker

object PartyGiftLauncher {

    fun show(
        context: Context?,
        target: UserInfo?,
        micIdx: Int = -1,
        megaLiveId: Int = -1,
        autoSendGift: Boolean = false,
        targetGiftId: String = "",
        raw_msg: String? = null,
        showPage: String = "party"
    ) {
        // The dialog needs a context to be shown from; without one nothing happens.
        val show = PartyGiftDialogShowAction(context ?: return, target, micIdx, "", megaLiveId, autoSendGift, targetGiftId, raw_msg,showPage)

        val config = GiftUtils.giftDialogConfig
        // A cached config with at least one tab shows the dialog at once. Otherwise the config is
        // loaded first and shown from the success callback.
        if (config != null && config.tabs.isNotEmpty()) {
            show(config)
        } else {
            // With no current activity, nothing is shown and no request is sent.
            val activity = ActivityTracker.currentActivity() ?: return
            RequestHelper.launch(
                kotlin.jvm.internal.s_2.j(activity),
                { execWithConfigFetch() },
                ExecWithConfigOnSuccess(show),
                ExecWithConfigOnError
            )
        }
    }
}
