/*
 * Base for dialog fragments that show without a title, forward loading calls to a hosting
 * BaseActivity, and discard exceptions from dismissing and starting. One dismiss callback runs
 * after either dismiss path succeeds; DialogQueueManager sets it to move on to its next entry.
 */
package com.sylabex.compat

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.common.CommonHelper

abstract class BaseDialogFragment : DialogFragment() {

    open fun showLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading()
        }
    }

    open fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog's content is set, so it is done
        // right after creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog.window!!
        CommonHelper.setWindowBackgroundColor(0, window)
        return dialog
    }

    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun dismiss() {
        try {
            super.dismiss()
            // Runs only if super.dismiss returned normally; if it throws, the callback is skipped
            // and the exception is discarded.
            onDismissListener?.invoke()
        } catch (e: Exception) {
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
            onDismissListener?.invoke()
        } catch (e: Exception) {
        }
    }



    override fun onStart() {
        try {
            super.onStart()
        } catch (e: Exception) {
            // A failed start closes the dialog instead of letting the exception escape.
            dismissAllowingStateLoss()
        }
    }
}
