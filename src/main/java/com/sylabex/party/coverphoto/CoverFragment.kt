/*
 * Shows one cover image in a zoomable PhotoView that is the fragment's whole view. The image URL
 * comes from the "key" argument. onCreateView wraps the inflated view in a MultiViewBinding, and
 * onViewCreated loads the image and sets a tap-to-close listener, so it relies on binding already
 * being set.
 */
package com.sylabex.party.coverphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import com.sylabex.compat.BaseFragment2
import app.ui.binding.MultiViewBinding
import image.loadImageSimple

class CoverFragment : BaseFragment2() {
    /**
     * Read once, on first use. It is null when there are no arguments or no "key" entry.
     */
    private val coverUrl: String? by lazy { arguments?.getString("key") }

    var binding: MultiViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.fragment_cover, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        } else {
            // The layout's root must be a PhotoView, or this cast throws ClassCastException.
            view = (view as PhotoView);
            this.binding = MultiViewBinding(view, view, 3)
            val root = binding!!.root
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photoView = binding!!.root as PhotoView
        loadImageSimple(coverUrl, photoView)
        // A tap on the photo closes the cover preview that hosts this page.
        (binding!!.root as PhotoView).setOnViewTapListener { _, _, _ -> activity?.finish() }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
