/*
 * Failure callback for the server config fetch that only logs the error message.
 */
package com.sylabex.multiple.web

import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils

internal object FetchServerConfigError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        LogUtils.logError("WebFetcher", "fetchServerConfig error ==> ${it.message}")
    }
}
