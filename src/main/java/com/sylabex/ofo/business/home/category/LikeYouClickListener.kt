/*
 * Handles LikeYouActivity's buttons by action index. Action 0 closes the activity. Any other value
 * sends an event with page "like you", action "See next category" and campaign "social", then
 * opens VerifiedActivity and finishes this one.
 */
package com.sylabex.ofo.business.home.category

import android.content.Intent
import android.view.View
import androidx.work.n_2

class LikeYouClickListener(
    private val activity: LikeYouActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> activity.finish()

            else -> {
                val event = n_2.f()
                event.setPage("like you")
                event.setAction("See next category")
                event.setCampaign("social")
                event.send()
                activity.startActivity(Intent(activity, VerifiedActivity::class.java))
                activity.finish()
            }

        }
    }

}
