/*
 * Supplies a network-error callback for boost requests that discards every error.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.ofo.network.LitNetError

internal object BoostResultErrorHandler : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        // Errors are ignored
    }

}
