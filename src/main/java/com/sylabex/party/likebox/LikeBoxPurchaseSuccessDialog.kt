/*
 * Shows a dialog that states a probability, passed in the fragment arguments, as a percentage, and
 * closes at once when that probability is below 1. onCreate sets the dialog style. onCreateView
 * inflates the layout and builds the binding from three required child views. onViewCreated fills
 * the subtitle and makes the title view close the dialog. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.sylabex.party.likebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleIconItemBinding
import utils.WindowUtils
import views.ViewLookup

class LikeBoxPurchaseSuccessDialog : PurchaseSuccessDialogHiltBase() {
    companion object {
        /**
         * Argument key under which the caller stores the probability as an Int.
         */
        private const val KEY_PROBABILITY = "probability"

        private const val DEFAULT_VALUE = 0
    }


    /**
     * Read once, on first access. With no arguments it falls back to DEFAULT_VALUE, and
     * Bundle.getInt also gives 0 when the key is absent, so a missing value always ends up below
     * 1.
     */
    private val probability by lazy { arguments?.getInt(KEY_PROBABILITY) ?: DEFAULT_VALUE }

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated relies on it being non-null.
     */
    private var binding: TitleIconItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.SimpleDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_like_box_purchase_success, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = 2131362553
        // Each lookup that succeeds moves missingId on to the next required view, so the first
        // null result leaves the nesting with missingId still naming that view.
        val confirm = ViewLookup.findChildViewById(missingId, view) as TextView?
        if (confirm != null) {
            missingId = 2131362709
            val subtitleText = ViewLookup.findChildViewById(missingId, view) as TextView?
            if (subtitleText != null) {
                missingId = 2131365637
                val iconImage = ViewLookup.findChildViewById(missingId, view) as ImageView?
                if (iconImage != null) {
                    // All three views were found: the binding is stored for onViewCreated and its
                    // root becomes the fragment's view.
                    return TitleIconItemBinding(view as ConstraintLayout, confirm, subtitleText, iconImage)
                        .apply { binding = this }
                        .rootConstraintLayout
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; a later onCreateView builds a fresh
        // binding.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog or its window may be null, and the safe-call chain then skips the background
        // change.
        dialog?.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a missing value reads as 0 and closes the dialog without touching the
        // binding, while 35 continues on and is shown as "35%". The state-loss variant lets the
        // dismissal go through even after state has been saved.
        if (probability < 1) {
            dismissAllowingStateLoss()
            return
        }
        binding!!.run {
            // The percent sign is added here, so the string resource receives one preformatted
            // argument.
            subtitleText.text = getString(R.string.likebox_gift_get_prober, "$probability%")
            titleText.setOnClickListener {
                dismiss()
            }
        }
    }
}
