/*
 * Shows a dialog that inflates its layout, checks that four child views exist and wraps them in a
 * binding kept in a field. Once the view exists, it attaches a click handler to one text view and
 * starts a PAG animation loaded from the app's assets in another. onViewCreated reads the binding,
 * so it depends on onCreateView having assigned it first.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import app.ui.binding.AvatarItemBinding
import org.libpag.PAGFile
import org.libpag.PAGView
import views.ViewLookup

class DragGuideFragment : BaseDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AvatarItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the container argument is not used.
        val view = inflater.inflate(2131559192, null, false)
        // Returns Nothing so it can sit on the right of each elvis below; a null lookup throws
        // with the resource name, so a layout lacking any of the four views fails here.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A view of the wrong type fails at the cast with ClassCastException instead.
        val textView1 = ViewLookup.findChildViewById(2131362812, view) as TextView? ?: missingView(2131362812)
        val textView2 = ViewLookup.findChildViewById(2131364424, view) as TextView? ?: missingView(2131364424)
        val pagView = ViewLookup.findChildViewById(2131364541, view) as PAGView? ?: missingView(2131364541)
        val textView3 = ViewLookup.findChildViewById(2131365590, view) as TextView? ?: missingView(2131365590)
        binding = AvatarItemBinding(view as ConstraintLayout, textView1, textView2, pagView, textView3, 29)
        return binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.secondView as TextView).setOnClickListener(onConfirm())
        // Loaded by file name from the assets folder each time the view is created.
        val pagFile = PAGFile.Load(requireContext().assets, "picture_drag_guider.pag");
        (binding.thirdView as PAGView).apply {
            setComposition(pagFile)
            setRepeatCount(0)
            setScaleMode(3)
            play()
        }
    }

    private fun onConfirm() = ClickDispatcher(this, 16)
}
