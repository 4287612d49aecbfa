package com.sylabex.ofo.business

import com.sylabex.ofo.util.EnvironmentUtils
import io.rong.imlib.RongIMClient

/**
 * Run when IM connects: official (whitelisted) senders found on the IM blacklist are taken off it,
 * as an incoming official message does for its sender.
 */
class BlacklistCleanupCallback : RongIMClient.ResultCallback<Array<String>?>() {
    override fun onSuccess(ids: Array<String>?) {
        ids?.filter { EnvironmentUtils.isWhitelisted(it) }?.forEach {
            RongIMClient.getInstance().removeFromBlacklist(it, null)
        }
    }

    override fun onError(e: RongIMClient.ErrorCode?) {
    }
}
