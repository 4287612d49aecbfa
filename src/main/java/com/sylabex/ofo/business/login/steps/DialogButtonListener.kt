/*
 * Handles a tap on either confirmation button: type 0 calls cancel, any other value calls execute,
 * and both then dismiss the dialog without failing if its state is already saved.
 */
package com.sylabex.ofo.business.login.steps

import android.view.View

class DialogButtonListener(private val dialog: ConfirmDialogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.listener?.cancel()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.listener?.execute()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
