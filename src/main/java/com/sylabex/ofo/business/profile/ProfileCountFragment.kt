/*
 * Inflates a layout holding eleven child views, requires each of them to be present and bundles
 * them into a binding kept in a field. Once the view exists, it formats a count taken from the
 * fragment arguments into a string resource for one text view and attaches a click handler to
 * another. onViewCreated reads the binding, so onCreateView must have run first.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import app.ui.binding.MultiLayoutBinding3
import app.context.AppHelper
import views.ViewLookup

class ProfileCountFragment : HiltProfileBaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MultiLayoutBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the container argument is not used.
        val view = inflater.inflate(2131558823, null, false)
        // Returns Nothing so it can sit on the right of each elvis below; any null lookup throws
        // with the resource name of the missing view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either yields a typed view or throws; a view of the wrong type fails at the
        // cast with ClassCastException.
        val textView1 = ViewLookup.findChildViewById(2131363064, view) as TextView? ?: missingView(2131363064)
        val imageView1 = ViewLookup.findChildViewById(2131363569, view) as ImageView? ?: missingView(2131363569)
        val imageView2 = ViewLookup.findChildViewById(2131363570, view) as ImageView? ?: missingView(2131363570)
        val imageView3 = ViewLookup.findChildViewById(2131363571, view) as ImageView? ?: missingView(2131363571)
        val imageView4 = ViewLookup.findChildViewById(2131363572, view) as ImageView? ?: missingView(2131363572)
        val textView2 = ViewLookup.findChildViewById(2131364424, view) as TextView? ?: missingView(2131364424)
        val textView3 = ViewLookup.findChildViewById(2131364496, view) as TextView? ?: missingView(2131364496)
        val textView4 = ViewLookup.findChildViewById(2131365402, view) as TextView? ?: missingView(2131365402)
        val textView5 = ViewLookup.findChildViewById(2131365567, view) as TextView? ?: missingView(2131365567)
        val textView6 = ViewLookup.findChildViewById(2131365590, view) as TextView? ?: missingView(2131365590)
        val textView7 = ViewLookup.findChildViewById(2131366198, view) as TextView? ?: missingView(2131366198)
        // The root comes first, then the views in the same order as the lookups above.
        binding = MultiLayoutBinding3(
            view as ConstraintLayout, textView1, imageView1, imageView2, imageView3, imageView4,
            textView2, textView3, textView4, textView5, textView6, textView7
        )
        return binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle and a missing "count" key both give 0, since Bundle.getInt
        // defaults to 0; with no arguments, for example, the string is formatted with 0.
        val count = arguments?.getInt("count") ?: 0
        (binding.extraView as TextView).text = AppHelper.appContext().getString(2131889159, count)
        (binding.contentView as TextView).setOnClickListener(onConfirm())
    }

    /**
     * Builds a new dispatcher each time it is called, bound to this fragment.
     */
    private fun onConfirm() = ClickDispatcher(this, 15)
}
