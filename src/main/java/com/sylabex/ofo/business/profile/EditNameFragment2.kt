/*
 * Shows a dialog that inflates the fragment_edit_name_2 layout, checks that its four required
 * child views exist, and wraps them in a CardItemBinding. Once the view exists, the title string
 * is copied onto the binding's title text, and the subtitle text gets a ClickDispatcher built with
 * this fragment and code 21. Callers may overwrite title before the view is created.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.CardItemBinding

import com.sylabex.OfoApp
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.dialog.ClickDispatcher

import views.ViewFinder

class EditNameFragment2 : BaseDialogFragment() {

    private lateinit var binding: CardItemBinding
    /**
     * Resolved from string resources when the fragment is constructed, so OfoApp.instance must
     * already be set. onViewCreated reads this value only once, so later changes do not reach the
     * screen.
     */
    var title: String = OfoApp.instance.getString(R.string.complete_your_profile)
    var common: String = "common"
    var picture: String = "picture"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_edit_name_2, null, false)

        // Each lookup fails fast with a NullPointerException that names the missing ID, so no
        // half-built binding is ever created.
        val findViewById = ViewFinder.findChild(R.id.desc_text, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.desc_text))
        val imgAvatar = ViewFinder.findChild(R.id.imgAvatar, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.imgAvatar))
        val findViewById3 = ViewFinder.findChild(R.id.tv_complete, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_complete))
        val findViewById4 = ViewFinder.findChild(R.id.tv_title, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_title))
        binding = CardItemBinding(
            inflate as ConstraintLayout,
            findViewById,
            imgAvatar,
            findViewById3,
            findViewById4,
            2
        )
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = title
        binding.subtitleText.setOnClickListener(ClickDispatcher(this, 21))
    }
}
