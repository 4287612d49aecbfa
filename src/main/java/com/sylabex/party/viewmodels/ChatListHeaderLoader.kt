/*
 * Runs ChatListHeaderFetch on Dispatchers.IO and captures any thrown error as a value instead of
 * letting it propagate. A failure is logged first, and only then is it passed to
 * ChatListHeaderErrorLog through RequestHelper.runOnMain.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Load the chat list header on the IO dispatcher and report failures */
internal class ChatListHeaderLoader(private val model: PartyUserModel) {

    suspend fun load(scope: CoroutineScope) {
        val error = try {
            withContext(Dispatchers.IO) {
                ChatListHeaderFetch(model).run(this)
            }
            null
        } catch (t: Throwable) {
            t
        }
        if (error != null) {
            // ApiException errors are not logged here, and a null localizedMessage also skips the
            // log.
            if (error !is ApiException) {
                error.localizedMessage?.let { LogUtils.logError(TAG, it) }
            }
            RequestHelper.runOnMain({ ChatListHeaderErrorLog(error).invoke(scope) }, scope)
        }
    }

    companion object {
        private const val TAG = "PartyUserModel"
    }
}
