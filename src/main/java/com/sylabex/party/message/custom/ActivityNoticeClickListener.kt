/*
 * Handles clicks on an activity notice. Type 0 opens the activity detail by id, passing an empty
 * id when activity_info or its id is null. Any other type hands the whole activity_info to
 * AvatarLauncher and does nothing when it is null.
 */
package com.sylabex.party.message.custom

import android.view.View
import com.sylabex.party.ActivityNoticeRouter
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.entity.UpComingActivityInfo

class ActivityNoticeClickListener(val upcomingInfo: UpComingActivityInfo, val type : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                ActivityNoticeRouter.openDetail(view.context,
                    upcomingInfo.activity_info?.activity_id ?: ""
                )
            }
            else -> {
                upcomingInfo.activity_info?.run{
                    AvatarLauncher.show(view.context, this, "public_activity_notice")
                }
            }
        }
    }
}
