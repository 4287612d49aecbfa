/*
 * Shows a medal's name and picture in a small dialog, taken from two string arguments,
 * KEY_MEDAL_NAME and KEY_MEDAL_ID. onCreateView checks that four child views exist, throwing with
 * the resource name if one is missing, and builds an ItemStatusBinding that onViewCreated then
 * fills; the close view gets a debounced listener.
 */
package com.sylabex.party.medal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemStatusBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.login.DebouncedClickListener
import image.loadImageSimple
import views.ViewFinder

class MedalPreviewDialog : BaseDialogFragment() {

    private lateinit var binding: ItemStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, 2131951904)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558685, null, false)
        val petImg = ViewFinder.findChildViewById(2131362509, view) as ImageView? ?: kotlin.run {
            val missingId = 2131362509
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        // This view is not kept, but the check still makes the dialog fail on open if the layout
        // lacks it.
        ViewFinder.findChildViewById(2131364242, view) as ConstraintLayout? ?: kotlin.run {
            val missingId = 2131364242
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val bannerImg = ViewFinder.findChildViewById(2131364249, view) as ImageView? ?: kotlin.run {
            val missingId = 2131364249
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val bannerDesTv = ViewFinder.findChildViewById(2131364250, view) as TextView? ?: kotlin.run {
            val missingId = 2131364250
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        // The root must be a ConstraintLayout or this cast throws.
        ItemStatusBinding(
            view as ConstraintLayout,
            petImg,
            bannerImg,
            bannerDesTv,
            0
        ).also { binding = it }
        // The returned root is the same view that the binding wraps.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default covers a missing key; with no arguments at all the text becomes null, which
        // TextView shows as empty.
        val title = arguments?.getString("KEY_MEDAL_NAME", "")
        binding.nameTv.text = title
        val medalIv = binding.medalIv
        // The id string is passed unchanged as the image source, and it may be null.
        val medalId = arguments?.getString("KEY_MEDAL_ID", "")
        loadImageSimple(medalId, medalIv)
        val closeIv = binding.closeIv
        closeIv.setOnClickListener(DebouncedClickListener(closeIv, this, 10))
    }
}
