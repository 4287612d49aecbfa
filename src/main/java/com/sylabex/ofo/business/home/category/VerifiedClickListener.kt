/*
 * Handles VerifiedActivity's buttons by action index. Action 0 closes the screen. Action 1 sends a
 * "See next category" event, opens SameGoalActivity and finishes this one. Any other value passes
 * "verified", "go verified" and "social" to A_2.C. It then requests camera permission through
 * DialogUtils with the string "Photo Authentication" and MultiCallbackAdapter(activity, 5).
 */
package com.sylabex.ofo.business.home.category

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import dialogs.DialogUtils

class VerifiedClickListener(
    private val activity: VerifiedActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                activity.finish()
            }

            1 -> {
                val event = n_2.f()
                event.setPage("verified")
                event.setAction("See next category")
                event.setCampaign("social")
                event.send()
                activity.startActivity(Intent(activity, SameGoalActivity::class.java))
                activity.finish()
            }

            else -> {
                A_2.C("verified", "go verified", "social")
                DialogUtils.requestPermissions(activity, MultiCallbackAdapter(activity, 5), null, "Photo Authentication", Manifest.permission.CAMERA)
            }

        }
    }

}
