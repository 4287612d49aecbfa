/*
 * Hides the host activity's loading indicator when an accost request fails; the error itself is
 * not shown.
 */
package com.sylabex.ofo.business.user

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

class AccostErrorListener(private val fragment: NewUserInformationDialogFragment) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        (fragment.activity as? BaseActivity)?.hideLoading()
    }
}
