/*
 * Logs a failed product list request at debug level, with its error code and message, under the
 * MainActivity tag.
 */
package com.sylabex.ofo.business

import android.util.Log
import com.sylabex.ofo.network.LitNetError

internal object FirstChargeErrorLogger : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        Log.d("MainActivity", "getProductList error: " + error.code + ", " + error.message)
    }
}
