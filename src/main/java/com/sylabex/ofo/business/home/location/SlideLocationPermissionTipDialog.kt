/*
 * A non-cancelable location-permission prompt on the home screen. `onCreateView` inflates the
 * layout and checks four required children in turn, throwing if one is missing. `onViewCreated`
 * hands three of them a LocationTipClickListener with codes 0, 1 and 2, then logs an impression.
 * `threeDayNoDialog` is recorded as limit_three_days in `logLbsPromptClick` and passed to d_2.H
 * when the view is destroyed.
 */
package com.sylabex.ofo.business.home.location

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.AvatarItemBinding
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.analyse.GAEvent
import app.location.LocationTipClickListener
import ui.WindowUtils
import util.ViewLookup

class SlideLocationPermissionTipDialog : DialogFragment() {
    lateinit var binding: AvatarItemBinding
    /**
     * Read both when a click is logged and at view teardown, so the value at each of those moments
     * is what gets reported.
     */
    var threeDayNoDialog = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root gets no layout params from a container.
        val root = inflater.inflate(2131558791, null, false)
        // Id of the child view reported when it is missing from the layout
        var missingId = 2131362260
        // Each lookup runs only if the previous one succeeded, and missingId moves ahead before
        // each, so the first absent child is the one named in the exception.
        val firstText = ViewLookup.findChildViewById(2131362260, root) as TextView?
        if (firstText != null) {
            missingId = 2131362564
            val secondText = ViewLookup.findChildViewById(2131362564, root) as TextView?
            if (secondText != null) {
                missingId = 2131364481
                val thirdText = ViewLookup.findChildViewById(2131364481, root) as TextView?
                if (thirdText != null) {
                    missingId = 2131364746
                    val radioButton = ViewLookup.findChildViewById(2131364746, root) as RadioButton?
                    if (radioButton != null) {
                        binding = AvatarItemBinding(root as LinearLayout, firstText, secondText, thirdText, radioButton, 16)
                        // `dialog!!` requires that the fragment is shown as a dialog; the title
                        // bar is removed and the window background is set before the root is
                        // returned.
                        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        WindowUtils.applyBackground(0, dialog!!.window!!)
                        return binding.root
                    }
                }
            }
        }
        // The resource name is looked up only on this failure path.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the flag's value at teardown is the one passed on.
        d_2.H("3_day_no_dialog", threeDayNoDialog)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so it closes only through
        // its own controls.
        isCancelable = false
        // The codes 0, 1 and 2 let one listener class tell the three controls apart.
        binding.apply {
            (thirdView as TextView).setOnClickListener(LocationTipClickListener(this@SlideLocationPermissionTipDialog, 0))
            (firstView as TextView).setOnClickListener(LocationTipClickListener(this@SlideLocationPermissionTipDialog, 1))
            (fourthView as RadioButton).setOnClickListener(LocationTipClickListener(this@SlideLocationPermissionTipDialog, 2))
        }
        GAEvent("impr")
            .apply { putString("page_name", "home") }
            .let { Analytics.putAndTrack(it, "page_element", "lbs_prompt", "campaign", "lbs") }
    }

    /**
     * `type` may be null and is stored as given. The event is sent only when `track` is called,
     * after both applies have filled it.
     */
    fun logLbsPromptClick(type: String?) {
        val map = Analytics.createEvent("click", "page_name", "home_prefer", "campaign", "lbs").apply {
            putString("type", type)
            putBoolean("limit_three_days", threeDayNoDialog)
        }.apply {
            putString("page_element", "lbs_prompt")
        }
        map.track()
    }

    /**
     * A plain data holder with mutable fields and defaults, so it can be built empty and filled
     * field by field.
     */
    data class SlideCountBean(
        var dayStr: String? = null,
        var rightSlideCount: Int = 0,
        var showPermissionTipDialog: Boolean = false
    ): BaseBean
}
