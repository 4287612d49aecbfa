/*
 * Shows a loading indicator in a dialog. onCreateView inflates dialog_loading, requires a
 * LoadingView and a message TextView, and wraps them in an EntryBinding. onViewCreated applies the
 * cancel flag, removes the dim, sets the loading_background drawable and starts the pink loading
 * animation. onDestroyView stops that animation before the view is torn down. Most lifecycle
 * methods are final, so subclasses can only override onViewCreated. A cancel is forwarded to
 * cancelListener after the base handling.
 */
package com.sylabex.ofo.business.components

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.binding.EntryBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import views.ViewFinder

open class LoadingDialog : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Assigned in onCreateView and read by onViewCreated and onDestroyView.
     */
    lateinit var binding: EntryBinding

    var cancelListener: DialogInterface.OnCancelListener? = null


	@Override
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

	@Override
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This shadows the inflater parameter, so the layout is inflated with the fragment's own
        // layoutInflater.
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_loading, null, false)
        val icon_view: LoadingView? = ViewFinder.findChildViewById(R.id.icon_view, view) as LoadingView?;
        if (icon_view == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.icon_view
                    )
                )
            )
        }

        val messageView: TextView? = ViewFinder.findChildViewById(R.id.message_view, view) as TextView?;
        if (messageView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.message_view)
                )
            )
        }

        binding = EntryBinding(view as LinearLayout, icon_view, messageView, 2)
        return binding.linearRoot
    }

	@Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the current isCancelable is kept. With arguments that lack the key,
        // getBoolean returns false, so the dialog becomes non-cancelable.
        val cancelable = arguments?.getBoolean("cancel") ?: isCancelable
        applyCancelable(cancelable)
        dialog?.window?.setDimAmount(0F)

        context?.let {
            dialog?.window?.setBackgroundDrawable(LiveDataUtils.getDrawable(it,
                R.drawable.loading_background))
        }
        (binding.firstView as LoadingView).showPinkLoading()
    }

    /**
     * Sets both the fragment flag and the dialog's own flags. If dialog is null, only the fragment
     * flag changes. Touching outside cancels only when cancelable is true.
     */
    fun applyCancelable(cancelable: Boolean) {
        isCancelable = cancelable
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

	@Override
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener runs after the base class has handled the cancel, and only if one was set.
        cancelListener?.onCancel(dialog)
    }

	@Override
    final override fun onStart() {
        super.onStart()
    }

	@Override
    final override fun onDestroyView() {
        (binding.firstView as LoadingView).stopAnimation()
        super.onDestroyView()
    }

	@Override
    final override fun dismissAllowingStateLoss() {
        // Any Exception from the dismiss is swallowed, so callers can dismiss at any time without
        // a crash. Errors that are not Exceptions still propagate.
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {

        }
    }

	@Override
    final override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

}
