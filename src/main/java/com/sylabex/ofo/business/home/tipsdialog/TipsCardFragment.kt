/*
 * Inflates a dialog layout, checks that its three required child views exist, wraps them in a
 * TitleIconItemBinding and returns that binding's root view. After the view is created, a click on
 * the binding's subtitleText dismisses the dialog. The binding is assigned only in onCreateView,
 * so onViewCreated depends on that call having run first.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleIconItemBinding
import com.sylabex.compat.BaseDialogFragment
import views.ViewFinder

class TipsCardFragment : BaseDialogFragment() {
    lateinit var binding: TitleIconItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558782, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131362812
        val titleText = ViewFinder.findChild(2131362812, view) as TextView?
        if (titleText != null) {
            id = 2131363249
            val iconView = ViewFinder.findChild(2131363249, view) as ImageView?
            if (iconView != null) {
                id = 2131364424
                val infoText = ViewFinder.findChild(2131364424, view) as TextView?
                if (infoText != null) {
                    binding = TitleIconItemBinding(view as ConstraintLayout, titleText, iconView, infoText, 1)
                    return binding.rootConstraintLayout
                }
            }
        }
        // This is reached when any lookup returns null. Because id is advanced before each search,
        // it still holds the failed lookup's id. For example, if the title is found but the icon
        // is not, the message names the icon resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitleText.setOnClickListener {
            // dismissAllowingStateLoss lets the dismissal go ahead even after the host has saved
            // its state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
