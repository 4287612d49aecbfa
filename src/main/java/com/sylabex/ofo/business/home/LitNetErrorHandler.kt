/*
 * On a network error, it only hides the loading indicator, and only when the hosting activity is a
 * BaseActivity.
 */
package com.sylabex.ofo.business.home

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

class LitNetErrorHandler(
    private val fragment: HomeFragment
) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        val activity = fragment.activity
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
    }
}
