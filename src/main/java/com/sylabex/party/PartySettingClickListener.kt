package com.sylabex.party

import android.content.Intent
import android.view.View

/**
 * One class serves both buttons: action 0 closes the screen, any other value opens the block list.
 */
class PartySettingClickListener(val activity: PartySettingActivity, val action: Int) : View.OnClickListener {

    // 0 closes the settings screen, anything else opens the block list
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.startActivity(Intent(activity, PartyBlockListActivity::class.java))
            }
        }
    }
}
