package com.sylabex.party

import android.content.Context
import android.os.Bundle
import com.sylabex.party.activitynotice.PartyActivityNoticeDetailDialog

/** The activity notice detail, and the CP level badges of the ranking rows. */
object ActivityNoticeRouter {

    private val CP_LEVEL_ICONS = intArrayOf(
        R.drawable.cp_level_icon_1, R.drawable.cp_level_icon_2, R.drawable.cp_level_icon_3,
        R.drawable.cp_level_icon_4, R.drawable.cp_level_icon_5, R.drawable.cp_level_icon_6,
        R.drawable.cp_level_icon_7, R.drawable.cp_level_icon_8
    )

    /** The badge of CP level (1 to 8; below shows level 1, above level 8). */
    @JvmStatic
    fun getCpLevelIcon(level: Int): Int = CP_LEVEL_ICONS[level.coerceIn(1, CP_LEVEL_ICONS.size) - 1]

    @JvmStatic
    fun openDetail(context: Context, activityId: String?) {
        AvatarNavigator.show(context, PartyActivityNoticeDetailDialog(), Bundle().apply {
            putString("activityId", activityId)
        }, "PartyActivityNoticeDetailDialog")
    }
}
