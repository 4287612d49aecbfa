package com.sylabex.party.medal

import android.widget.TextView
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.party.ranking.ToastUtils

/**
 * Refreshes the worn row from the server's list. item.isWear must be cleared before bindActionViews,
 * which redraws that card from the item.
 */
fun unwearSuccess(
    activity: MedalWallActivity,
    item: Medal,
    adapter: MedalWallAdapter,
    wearBtn: TextView,
    medalStatusTv: TextView
): (MedalList) -> Unit =
    {
        ToastUtils.showResultToast(
            0,
            activity.getString(2131888972),
            false
        )
        activity.updateWearedMedals(it.list)
        item.isWear = false
        adapter.bindActionViews(wearBtn, medalStatusTv, item)
    }
