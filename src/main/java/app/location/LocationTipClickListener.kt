/*
 * Handles clicks on the slide-up location permission tip, using one listener per button chosen by
 * caseId. Allow logs the choice, tracks an impression and opens the location permission request
 * before dismissing the tip. Cancel logs and dismisses. Any other caseId toggles the dialog's
 * three-day opt-out and mirrors it on a radio button.
 */
package app.location

import android.view.View
import android.widget.RadioButton
import app.analytics.Analytics
import app.callback.PageAuthCallback
import app.ui.binding.AvatarItemBinding
import com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog
import com.sylabex.ofo.util.RequestPermissionDialog
import tracker.ActivityTracker

class LocationTipClickListener(
    val dialog: SlideLocationPermissionTipDialog,
    val caseId: Int
) : View.OnClickListener {

    companion object {
        private const val CASE_CANCEL = 1
        private const val CASE_ALLOW = 0
    }


    override fun onClick(v: View) {
        when(caseId){
            CASE_ALLOW -> {
                dialog.logLbsPromptClick("set")
                val activity = ActivityTracker.getActivity()
                val pageName = "home_slide"
                val event = Analytics.event("impr", "page_name", pageName, "page_element", "open_lbs_guide")
                event.putParam("campaign", "lbs")
                event.track()
                // Asks for both permissions in LocationHelper.locationPermissions; the answer is
                // handled by PageAuthCallback, not by this listener.
                RequestPermissionDialog.show2(activity, LocationHelper.locationPermissions, PageAuthCallback("home_slide"))
                dialog.dismissAllowingStateLoss()
            }
            CASE_CANCEL -> {
                dialog.logLbsPromptClick("cancel")
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                // The flag flips on every click and is copied to fourthView, so a second click
                // clears the check; a null binding throws UninitializedPropertyAccessException
                // instead.
                dialog.threeDayNoDialog =
                    !dialog.threeDayNoDialog
                val binding: AvatarItemBinding =
                    dialog.binding?:throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                (binding.fourthView as RadioButton).isChecked = dialog.threeDayNoDialog
            }
        }
    }

}
