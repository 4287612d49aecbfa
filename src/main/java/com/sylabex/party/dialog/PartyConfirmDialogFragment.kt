/*
 * Shows a non-cancelable confirmation dialog whose title, body, check-row label and two button
 * labels come from the fragment's arguments. onCreateView inflates the layout, resolves six
 * required child views into a MultiTypeBinding and prepares the window. onViewCreated then fills
 * or hides each view and attaches click handlers. Because binding is lateinit and is only assigned
 * in onCreateView, nothing may read it before that method has run. Clicks go to
 * MemberDialogClickListener instances built with this fragment and an index: 0 for the left
 * button, 1 for the check image and 2 for the right button.
 */
package com.sylabex.party.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.common.CommonHelper
import app.ui.binding.MultiTypeBinding
import views.ViewLookup

class PartyConfirmDialogFragment : DialogFragment() {

    /**
     * Assigned once in onCreateView; onViewCreated reads its views by casting each field to the
     * widget type it holds.
     */
    lateinit var binding: MultiTypeBinding

    var listener: NoShowCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached here; the later cast requires the
        // layout's root to be a LinearLayout.
        val inflate = inflater.inflate(2131558786, null, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131362260
        // Each lookup exits the block with null on the first missing view, and missingId is
        // advanced just before each lookup. For example, if the first two views exist and the
        // third does not, missingId still holds the third view's id when the block returns.
        val found: MultiTypeBinding? = run {
            val firstText = ViewLookup.findChildViewById(2131362260, inflate) as TextView?
                ?: return@run null
            missingId = 2131363447
            val checkBox = ViewLookup.findChildViewById(2131363447, inflate) as ImageView?
                ?: return@run null
            missingId = 2131364481
            val secondText = ViewLookup.findChildViewById(2131364481, inflate) as TextView?
                ?: return@run null
            missingId = 2131365590
            val thirdText = ViewLookup.findChildViewById(2131365590, inflate) as TextView?
                ?: return@run null
            missingId = 2131365733
            val fourthText = ViewLookup.findChildViewById(2131365733, inflate) as TextView?
                ?: return@run null
            missingId = 2131365763
            val fifthText = ViewLookup.findChildViewById(2131365763, inflate) as TextView?
                ?: return@run null
            MultiTypeBinding(
                inflate as LinearLayout, firstText, checkBox, secondText, thirdText as View, fourthText, fifthText, 12
            )
        }
        if (found == null) {
            // getResourceName turns the numeric id into its resource name, so the exception
            // message names the missing view.
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = found
        // Requires the fragment to be shown as a dialog, because dialog is null otherwise.
        // requestWindowFeature must run before the dialog's content is set, which is why it
        // happens here, before the view is returned.
        val create = dialog!!
        create.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = create.window!!
        CommonHelper.setWindowBackgroundColor(0, window)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so closing it is left to
        // the click handlers.
        isCancelable = false
        val arguments = getArguments()
        // With no arguments the views keep their layout defaults, but the click handlers below are
        // still attached.
        if (arguments != null) {
            val title = arguments.getCharSequence("title")
            val leftBtn = arguments.getString("leftBtn")
            val rightBtn = arguments.getString("rightBtn")
            val content = arguments.getCharSequence("content")
            val checkContent = arguments.getString("checkContent")
            // getBoolean returns false when the key is absent, so the check image starts
            // unselected by default.
            val defaultCheck = arguments.getBoolean("defaultCheck")
            val boldContent = arguments.getBoolean("boldContent")
            // TextUtils.isEmpty is true for both null and "", so a missing key hides the view just
            // as an empty value does.
            if (!TextUtils.isEmpty(title)) {
                (binding.extraObject as TextView).text = title
            } else {
                (binding.extraObject as TextView).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(content)) {
                (binding.secondaryView as TextView).text = content
            } else {
                (binding.secondaryView as TextView).visibility = View.GONE
            }
            // Bold is applied even when content is empty and the view is hidden.
            if (boldContent) {
                (binding.secondaryView as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            if (!TextUtils.isEmpty(checkContent)) {
                (binding.thumbView as TextView).text = checkContent
            } else {
                (binding.thumbView as TextView).visibility = View.GONE
            }
            // The test is inverted relative to the blocks above, but the effect is the same: an
            // empty label hides the button.
            if (TextUtils.isEmpty(leftBtn)) {
                (binding.titleView as TextView).visibility = View.GONE
            } else {
                (binding.titleView as TextView).text = leftBtn
            }
            if (TextUtils.isEmpty(rightBtn)) {
                (binding.footerView as TextView).visibility = View.GONE
            } else {
                (binding.footerView as TextView).text = rightBtn
            }
            (binding.avatarView as ImageView).isSelected = defaultCheck
        }
        (binding.titleView as TextView).setOnClickListener(MemberDialogClickListener(this, 0))
        (binding.avatarView as ImageView).setOnClickListener(MemberDialogClickListener(this, 1))
        (binding.footerView as TextView).setOnClickListener(MemberDialogClickListener(this, 2))
    }

    companion object {
        const val defaultIndex = 0
    }
}
