/*
 * Shows a purchase-success dialog. onCreateView checks that every required child view exists
 * before wrapping the root in a ThreeTextBinding. onViewCreated then shows the purchased count as
 * "+times", wires the detail text to a ClickDispatcher and logs an impression tagged with
 * pageName. Callers must assign times and pageName before the view is created, because they are
 * read only in onViewCreated.
 */
package com.sylabex.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickDispatcher
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.TopCropImageView
import analytics.Analytics
import app.ui.binding.ThreeTextBinding
import views.ViewFinder

class BuyAccostSuccessDialog : HiltCompatFragmentTwo() {
    lateinit var binding: ThreeTextBinding

    /**
     * Purchased count shown as "+times"; with the default 0 the label reads "+0".
     */
    var times: Int = 0
    var pageName: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so no container layout params apply; the root must be a
        // ConstraintLayout for the cast below to succeed.
        val view = inflater.inflate(2131559178, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361876
        val labelText = ViewFinder.findChildViewById(2131361876, view) as TextView?
        if (labelText != null) {
            missingId = 2131362812
            val infoText = ViewFinder.findChildViewById(2131362812, view) as TextView?
            if (infoText != null) {
                missingId = 2131363249
                // The two image views are only checked for presence; they are not kept in the
                // binding.
                if ((ViewFinder.findChildViewById(2131363249, view) as TopCropImageView?) != null) {
                    missingId = 2131363384
                    if ((ViewFinder.findChildViewById(2131363384, view) as ImageView?) != null) {
                        missingId = 2131364481
                        val detailText = ViewFinder.findChildViewById(2131364481, view) as TextView?
                        if (detailText != null) {
                            missingId = 2131365590
                            if ((ViewFinder.findChildViewById(2131365590, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                this.binding = ThreeTextBinding(layout, labelText, infoText, detailText)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId then holds the id set just before the first
        // failed lookup, so the message names exactly one absent view.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.labelText.setText("+" + times)
        binding.detailText.setOnClickListener(ClickDispatcher(this, 13))
        val event: GAEvent = GAEvent("impr")
        event.putString("page_name", pageName)
        // The impression carries page_name from pageName plus fixed page_element and campaign
        // values identifying this success dialog.
        Analytics.withParams(
            event,
            "page_element",
            "buy_accost_unfriend_success",
            "campaign",
            "social"
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
