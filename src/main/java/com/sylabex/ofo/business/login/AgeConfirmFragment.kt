/*
 * Shows a dialog whose second label is filled from an "age" argument, and records an impression
 * event for a confirm page. onCreateView inflates the layout and binds its two text views by hand.
 * onViewCreated runs after it, reads the binding it stored, and wires the first label's clicks.
 */
package com.sylabex.ofo.business.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SimpleRowBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import common.ViewUtils
import analytics.Analytics

class AgeConfirmFragment : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView. Reading it before that view exists throws.
     */
    lateinit var binding: SimpleRowBinding
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent is passed, so layout parameters declared on the root element are not applied.
        val view = inflater.inflate(2131559211, null, false)
        // id of the view looked up last, reported if it is missing
        var missingId = 2131364424
        val firstText = ViewUtils.findChildViewById(2131364424, view) as TextView?
        if (firstText != null) {
            // Updated before the second lookup so that the exception names whichever view was not
            // found.
            missingId = 2131365590
            val secondText = ViewUtils.findChildViewById(2131365590, view) as TextView?
            if (secondText != null) {
                // Throws ClassCastException if the inflated root is not a LinearLayout.
                val rowBinding = SimpleRowBinding(view as LinearLayout, firstText, secondText, 3)
                this.binding = rowBinding
                return rowBinding.getContainer()
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "age" key yields 0. If there are no arguments at all, null is handed to the
        // format.
        val text = this.getString(2131887278, this.getArguments()?.getInt("age"))
        binding.labelTwo.setText(text)
        binding.labelOne.setOnClickListener(ViewClickDispatcher(this, 29))
        val event = GAEvent("impr")
        event.putString("page_name", "confirm_page")
        Analytics.putParams(event, "page_element", "age", "campaign", "register")
    }

    companion object
}
