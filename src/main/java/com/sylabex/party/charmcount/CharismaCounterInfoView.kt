/*
 * Builds the content of a bottom sheet about the charisma counter by inflating a layout and
 * binding an image, a linear layout and nine text views into a MultiLayoutBinding3. Each child is
 * looked up in turn. The first missing one stops the run block, and missingId then names that view
 * in the thrown exception. No text or listeners are set in this class.
 */
package com.sylabex.party.charmcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultiLayoutBinding3
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import utils.ViewUtils

class CharismaCounterInfoView : BaseBottomSheetDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent is passed, so the view is not attached here; it is returned to the dialog
        // instead.
        val view = inflater.inflate(2131558622, null, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = 2131363762
        // return@run leaves only this block and falls through to the exception below, while a full
        // bind returns from onCreateView itself.
        run {
            // If the view exists but has another type, this cast throws ClassCastException instead
            // of giving the missing-view error.
            val imageView = ViewUtils.findChildViewById(2131363762, view) as ImageView? ?: return@run
            missingId = 2131363910
            val layoutCompat = ViewUtils.findChildViewById(2131363910, view) as LinearLayoutCompat? ?: return@run
            missingId = 2131365668
            val textView1 = ViewUtils.findChildViewById(2131365668, view) as TextView? ?: return@run
            missingId = 2131365669
            val textView2 = ViewUtils.findChildViewById(2131365669, view) as TextView? ?: return@run
            missingId = 2131365670
            val textView3 = ViewUtils.findChildViewById(2131365670, view) as TextView? ?: return@run
            missingId = 2131365671
            val textView4 = ViewUtils.findChildViewById(2131365671, view) as TextView? ?: return@run
            missingId = 2131366003
            val textView5 = ViewUtils.findChildViewById(2131366003, view) as TextView? ?: return@run
            missingId = 2131366004
            val textView6 = ViewUtils.findChildViewById(2131366004, view) as TextView? ?: return@run
            missingId = 2131366005
            val textView7 = ViewUtils.findChildViewById(2131366005, view) as TextView? ?: return@run
            missingId = 2131366006
            val textView8 = ViewUtils.findChildViewById(2131366006, view) as TextView? ?: return@run
            missingId = 2131366138
            val textView9 = ViewUtils.findChildViewById(2131366138, view) as TextView? ?: return@run
            // The root must be a ConstraintLayout, or this cast throws before any binding is made.
            val binding = MultiLayoutBinding3(
                view as ConstraintLayout, imageView, layoutCompat, textView1,
                textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9
            )
            return binding.getConstraintRoot()
        }
        // This is reached only after a null lookup. For example, if the fourth text view is
        // absent, missingId is 2131365671 and that view's resource name appears in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
