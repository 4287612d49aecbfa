/*
 * Click listener that dismisses a superlike dialog, even after its state is saved; action 0
 * requires a SuperLikeBuyDialog and any other value a SuperLikeSuccessDialog, or the cast throws
 * ClassCastException.
 */
package com.sylabex.ofo.business.home.superlike

import android.view.View
import com.sylabex.compat.BaseDialogFragment

class DismissClickListener(@JvmField val dialog: BaseDialogFragment, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dlg = dialog as SuperLikeBuyDialog
                dlg.dismissAllowingStateLoss()
            }
            else -> {
                val dialog1 = dialog as SuperLikeSuccessDialog
                dialog1.dismissAllowingStateLoss()
            }
        }
    }
}
