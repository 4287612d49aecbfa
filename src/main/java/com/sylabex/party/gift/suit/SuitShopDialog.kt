/*
 * Shows a full-screen dialog whose view is bound into an AvatarItemBinding. onCreateView looks up
 * four required children one at a time and records each id before its lookup, so a missing view is
 * reported by its resource name. onViewCreated then sends clicks on the corner image to
 * ClickActionListener with action 21. It relies on binding having been set by onCreateView first.
 */
package com.sylabex.party.gift.suit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.AvatarItemBinding
import app.view.ViewUtils
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.wallet.shop.ClickActionListener

class SuitShopDialog : BaseDialogFragment() {
    companion object {}

    private lateinit var binding: AvatarItemBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the FullScreenTransDlg theme sets the window
        // appearance.
        setStyle(0, R.style.FullScreenTransDlg)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = layoutInflater.inflate(2131558764, null, false)
        // id of the view that is looked up, reported if it is missing
        var missingId = 2131362356
        // Any null lookup jumps through return@run to the throw below, with missingId still
        // holding the failed id. Only a complete set returns the root from inside the block.
        run {
            val layout = ViewUtils.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = 2131363456
            val imageView = ViewUtils.findChildViewById(missingId, view) as LitCornerImageView? ?: return@run
            missingId = 2131363910
            val linearLayout = ViewUtils.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131364411
            val scrollView = ViewUtils.findChildViewById(missingId, view) as NestedScrollView? ?: return@run
            // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException
            // instead of the NullPointerException below.
            val binding1 = AvatarItemBinding(view as ConstraintLayout, layout, imageView, linearLayout, scrollView, 15)
            binding = binding1
            return binding.constraintRoot
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding.thirdView as LitCornerImageView).setOnClickListener(ClickActionListener(this, 21))
    }
}
