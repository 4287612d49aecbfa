package com.sylabex.party.im

import android.view.View

class VoiceRoomMessageClickListener(val activity: VoiceRoomMessageListActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.setViewMode(1)
            }
            else -> {
                if (activity.viewMode == VoiceRoomMessageListActivity.ASSIGN_VIEW_MOD) {
                    activity.finish()
                }
            }
        }
    }
}
