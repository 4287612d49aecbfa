/*
 * Shows a transparent, dimmed dialog holding one card with a title, placed at offsets from the top
 * and end that the caller picks. Callers set topMargin, endMargin, titleRes and action before the
 * view is created, since onViewCreated reads them once. onCreateView builds the binding,
 * onViewCreated wires clicks and places the card, and onDestroyView drops the binding. Tapping the
 * card runs action and dismisses, while tapping the surrounding root only dismisses.
 */
package com.sylabex.family

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.sylabex.compat.BaseDialogFragment
import app.ui.binding.ViewHolderBinding
import utils.ViewExt

class FamilyActionDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! reads rely on that window.
     */
    private var binding: ViewHolderBinding? = null
    var topMargin: Int = 0
    var endMargin: Int = 0
    @StringRes
    var titleRes: Int = 2131886584
    var action: (()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951904)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dim amount is on a 0 to 1 scale, and the transparent background leaves only the
            // inflated layout drawn.
            window!!.setDimAmount(0.7f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558635, null, false).apply {
            val layoutId = R.id.constraint_container
            // A missing child fails at once with the resource name of the absent ID, not later as
            // a bare null dereference.
            val layout = ViewExt.findChildViewById(layoutId, this) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(layoutId)}")
            val titleId = R.id.tv_title
            val title = ViewExt.findChildViewById(titleId, this) as TextView? ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(titleId)}")
            // The inflated root must itself be a ConstraintLayout, or this cast throws.
            binding = ViewHolderBinding(this as ConstraintLayout, layout, title, 4)
        }.let {
            binding!!.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // ViewHolderBinding's variant 4 holds the root, the content container and its title.
            val root = container as ConstraintLayout
            val contentCl = footerView as ConstraintLayout
            val contentView = bodyView
            contentCl.setOnClickListener(DialogActionClickListener(contentCl, this@FamilyActionDialog, 0))
            root.setOnClickListener(DialogActionClickListener(root, this@FamilyActionDialog, 1))
            (contentView as TextView).setText(titleRes)
            val set = ConstraintSet()
            // Cloning copies the root's current constraints, so only the card's top and end links
            // are replaced.
            set.clone(root)
            set.connect(contentCl.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, this@FamilyActionDialog.topMargin)
            set.connect(contentCl.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, this@FamilyActionDialog.endMargin)
            set.applyTo(root)
        }
    }
}
