/*
 * Shows a two-button confirmation dialog: onCreateView inflates the layout and binds its two
 * labels, then onViewCreated wires each label to a DialogButtonListener that reports the choice to
 * listener and dismisses the dialog. binding is set only once both labels are found, so
 * onViewCreated relies on onCreateView having returned normally.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.SimpleRowBinding
import views.ViewLookup

class ConfirmDialogFragment : PetStepFragmentBase() {

    lateinit var binding: SimpleRowBinding

    /**
     * Receives cancel or execute from the buttons; when it is null, a tap only dismisses the
     * dialog.
     */
    var listener: StepActionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131951902)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558585, null, false)
        // Tracks which lookup is in progress, so the exception below names the first label that
        // was not found.
        var missingId = 2131362260
        val labelOne = ViewLookup.findChildViewById(2131362260, view) as TextView?
        if (labelOne != null) {
            missingId = 2131362700
            val labelTwo = ViewLookup.findChildViewById(2131362700, view) as TextView?
            if (labelTwo != null) {
                binding = SimpleRowBinding(view as LinearLayout, labelOne, labelTwo, 0)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.labelOne.setOnClickListener(DialogButtonListener(this, 0))
        binding.labelTwo.setOnClickListener(DialogButtonListener(this, 1))
    }
}
