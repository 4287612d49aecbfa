/*
 * Hides the screen's loading indicator when a network error arrives, and ignores the error's
 * contents.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.network.LitNetError

internal class NewUserDetailErrorHideLoading(private val activity: NewUserInformationActivity) : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) { activity.hideLoading() }
}
