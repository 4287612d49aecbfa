package com.sylabex.ofo.business

import com.sylabex.party.dialog.PartyListActivityDialog
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.util.DataPreLoader

/**
 * Publishes the banner info to the party list dialog, then preloads each banner file. A null list
 * preloads nothing.
 */
object PartyBannerInfoListener : (PartyActivitiesBannerInfo) -> Unit {

    override fun invoke(it: PartyActivitiesBannerInfo) {
        PartyListActivityDialog.currentBannerInfo = it
        val res = it.res
        if (res != null) {
            for (banner in res) {
                DataPreLoader.instance.preload(banner.fileid, "")
            }
        }
    }
}
