/*
 * Handles NearYouActivity's buttons by action index. Action 0 closes the activity, and any other
 * value moves on only once some location access is held. With neither fine nor coarse location
 * granted, it sends a "Grant location permission" event and requests both permissions through
 * DialogUtils with MultiCallbackAdapter(activity, 4). With either permission granted, it sends a
 * "See next category" event, opens LikeYouActivity and finishes.
 */
package com.sylabex.ofo.business.home.category

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.work.n_2
import app.context.AppHelper
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import dialogs.DialogUtils
import io.sentry.hints.i_2

class NearYouClickListener(
    private val activity: NearYouActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> activity.finish()

            else -> {
                // Both checks must fail before the request is made, so holding only coarse
                // location is enough to go on.
                if (
                    ContextCompat.checkSelfPermission(AppHelper.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(AppHelper.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    val event = n_2.f()
                    event.setPage("near you")
                    event.setAction("Grant location permission")
                    event.setCampaign("social")
                    event.send()
                    DialogUtils.requestPermissions(activity, MultiCallbackAdapter(activity, 4), i_2(2), "", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                } else {
                    val event = n_2.f()
                    event.setPage("near you")
                    event.setAction("See next category")
                    event.setCampaign("social")
                    event.send()
                    activity.startActivity(Intent(activity, LikeYouActivity::class.java))
                    // Finishing right after startActivity keeps this screen off the back stack, so
                    // Back from LikeYouActivity does not return here.
                    activity.finish()
                }
            }

        }
    }

}
