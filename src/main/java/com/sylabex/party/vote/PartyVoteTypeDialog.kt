/*
 * Shows a dialog for choosing the kind of vote, either by option or by person. onCreateView
 * inflates the layout, checks that its seven required children exist and wraps them in a
 * PartyCardBinding. onViewCreated then puts a PartyVoteTypeClickListener on two of the binding's
 * views, type 0 on avatarView and type 1 on iconView. Each listener shows the matching vote dialog
 * and dismisses this one.
 */
package com.sylabex.party.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import common.ViewFinder
import app.ui.binding.PartyCardBinding

class PartyVoteTypeDialog : BaseBottomSheetDialog() {

    /**
     * onViewCreated reads avatarView and iconView from this, so it depends on onCreateView having
     * completed.
     */
    lateinit var binding: PartyCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent; the root must be a ConstraintLayout for the cast when the
        // binding is built.
        val view = inflater.inflate(2131558762, null, false)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = 2131362484
        val layout = ViewFinder.findChildViewById(2131362484, view) as ConstraintLayout?
        if (layout != null) {
            missingId = 2131362485
            val layout1 = ViewFinder.findChildViewById(2131362485, view) as ConstraintLayout?
            if (layout1 != null) {
                missingId = 2131366138
                val text1 = ViewFinder.findChildViewById(2131366138, view) as TextView?
                if (text1 != null) {
                    missingId = 2131366184
                    val text2 = ViewFinder.findChildViewById(2131366184, view) as TextView?
                    if (text2 != null) {
                        missingId = 2131366185
                        val text3 = ViewFinder.findChildViewById(2131366185, view) as TextView?
                        if (text3 != null) {
                            missingId = 2131366186
                            val text4 = ViewFinder.findChildViewById(2131366186, view) as TextView?
                            if (text4 != null) {
                                missingId = 2131366187
                                val text5 = ViewFinder.findChildViewById(2131366187, view) as TextView?
                                if (text5 != null) {
                                    binding = PartyCardBinding(
                                        view as ConstraintLayout, layout, layout1, text1, text2, text3,
                                        text4, text5
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into the
        // resource name used in the NullPointerException message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Type 0 opens the by-option vote dialog.
        binding.avatarView.setOnClickListener(
            PartyVoteTypeClickListener(this, 0)
        )

        // Type 1, like any non-zero type, opens the by-person vote dialog.
        binding.iconView.setOnClickListener(
            PartyVoteTypeClickListener(this, 1)
        )
    }
}
