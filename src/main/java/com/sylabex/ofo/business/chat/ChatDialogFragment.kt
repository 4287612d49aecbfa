/*
 * Inflates the audio call dialog layout and builds an AvatarItemBinding from its root and four
 * child views looked up by ID. Each lookup must succeed before the binding is created: a missing
 * view stops creation with a NullPointerException that names the absent resource. The binding is
 * stored in a field and its root is returned as the fragment's view, after the dialog window's
 * soft input mode is set.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AvatarItemBinding
import com.sylabex.ofo.R
import viewutil.ViewBindingUtils

class ChatDialogFragment : HiltEditDialogBaseTwo() {
    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarItemBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the XML root's layout_* attributes are not resolved against
        // a container, and the view is not attached here.
        val root = inflater.inflate(R.layout.audio_call_dialog, null, false)
        // The nullable cast lets an absent view reach the null check below, but a view of the
        // wrong class still throws ClassCastException. The same pattern repeats for the next three
        // views.
        val ivClose = ViewBindingUtils.findChildViewById(R.id.iv_noble_vip_close, root) as ImageView?
        if (ivClose == null) {
            // getResourceName returns the full "package:type/entry" name, so the exception message
            // shows which layout ID was not found.
            val missingId = root.resources.getResourceName(R.id.iv_noble_vip_close)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val ivRemain = ViewBindingUtils.findChildViewById(R.id.ll_noble_vip_remain_times, root) as LinearLayout?
        if (ivRemain == null) {
            val missingId = root.resources.getResourceName(R.id.ll_noble_vip_remain_times)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val tvFreeTimesRemain = ViewBindingUtils.findChildViewById(R.id.noble_vip_free_times_remain, root) as TextView?
        if (tvFreeTimesRemain == null) {
            val missingId = root.resources.getResourceName(R.id.noble_vip_free_times_remain)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val tvUpgrade = ViewBindingUtils.findChildViewById(R.id.tv_noble_vip_upgrade, root) as TextView?
        if (tvUpgrade == null) {
            val missingId = root.resources.getResourceName(R.id.tv_noble_vip_upgrade)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The layout's root must be a ConstraintLayout, or this cast throws.
        binding = AvatarItemBinding(
            root as ConstraintLayout, ivClose, ivRemain,
            tvFreeTimesRemain, tvUpgrade, 17
        )
        // Both `!!` throw if the fragment is not being shown as a dialog or the dialog has no
        // window yet.
        dialog!!.getWindow()!!.setSoftInputMode(16)
        return binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissAllowingStateLoss()
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
