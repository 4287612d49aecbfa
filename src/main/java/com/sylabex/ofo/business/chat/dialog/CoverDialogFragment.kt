/*
 * Shows a single cover image. onCreateView builds the binding by hand from the inflated view.
 * onViewCreated then turns the "cover" argument into an image URL through
 * HomePhotoFragment.resolveImageUrl and loads it into the cover view.
 */
package com.sylabex.ofo.business.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.home.HomePhotoFragment
import com.sylabex.ofo.business.home.view.TopCropImageView
import app.ui.binding.MultiViewBinding
import image.loadImage
import views.ViewLookup

/**
 * 查看大图弹框
 */
class CoverDialogFragment : HiltBaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: MultiViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558873, null, false)
        // Fails fast with the missing view's resource name instead of building a binding around a
        // null view.
        val coverView = ViewLookup.findChildViewById(2131363488, view) as TopCropImageView?
        if (coverView == null) {
            val resourceName = view.resources.getResourceName(2131363488)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = MultiViewBinding(view as ConstraintLayout, coverView, 5)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or a missing argument bundle, falls back to an empty string, and
        // that string is still resolved and loaded.
        val url = arguments?.getString("cover") ?: ""
        val coverUrl = HomePhotoFragment.resolveImageUrl(url)
        (binding.secondaryView as TopCropImageView).loadImage(coverUrl)
        (binding.secondaryView as TopCropImageView).setOnClickListener {
            // Tapping the cover image closes the preview dialog that hosts this page. State loss
            // is allowed, so this also works after state is saved.
            (parentFragment as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()

        }
    }
}
