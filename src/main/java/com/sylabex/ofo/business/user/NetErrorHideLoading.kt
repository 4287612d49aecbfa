/*
 * Network-error callback that only hides the loading indicator, when the host's activity is a
 * BaseActivity, and ignores the error itself.
 */
package com.sylabex.ofo.business.user

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

internal class NetErrorHideLoading(
    private val host: UserInformationDialogFragment,
) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        (host.activity as? BaseActivity)?.hideLoading()
    }
}
