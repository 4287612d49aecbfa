/*
 * Shows a title-less dialog with two text rows. onCreateView inflates the layout, checks that both
 * labels exist and wraps them in a SimpleRowBinding; onViewCreated then fills the second label
 * from the "title" argument and gives the first label a click dispatcher. The text after the word
 * "email" becomes a ClickableLinkSpan. binding is assigned only in onCreateView, so onViewCreated
 * depends on it having returned; if either label is missing, onCreateView throws before binding is
 * set.
 */
package com.sylabex.ofo.business.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.common.CommonHelper
import app.image.applyAccessibilityDelegate
import app.ui.binding.SimpleRowBinding
import app.view.ViewFinder
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher

class EmailTipDialogFragment : DialogFragment() {

    lateinit var binding: SimpleRowBinding

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558601, null, false)
        // Id reported when a required child view is missing
        var missingId = 2131364481
        val labelOne = ViewFinder.findChildViewById(2131364481, view) as TextView?
        if (labelOne != null) {
            // Switched only after the first label is found, so the exception names whichever
            // lookup failed.
            missingId = 2131365590
            val labelTwo = ViewFinder.findChildViewById(2131365590, view) as TextView?
            if (labelTwo != null) {
                binding = SimpleRowBinding(view as LinearLayout, labelOne, labelTwo, 1)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                CommonHelper.setWindowBackgroundColor(
                    INITIAL_VALUE, dialog!!.window!!
                )
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            val content: CharSequence? = requireArguments().getCharSequence("title")
            if (content != null && content.isNotEmpty()) {
                try {
                    val spannableString = SpannableStringBuilder(content)
                    val start: Int = content.indexOf("email") + "email".length + 1
                    val end = content.length
                    val clickable = ClickableLinkSpan(start, content, end, this)
                    spannableString.setSpan(clickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.labelTwo.text = spannableString
                    binding.labelTwo.movementMethod = LinkMovementMethod.getInstance()
                    binding.labelTwo.applyAccessibilityDelegate()
                } catch (e: Exception) {
                    binding.labelTwo.text = content
                }
            } else {
                binding.labelTwo.visibility = View.GONE
            }
        }
        binding.labelOne.setOnClickListener(ViewClickDispatcher(this, 27))
    }
}
