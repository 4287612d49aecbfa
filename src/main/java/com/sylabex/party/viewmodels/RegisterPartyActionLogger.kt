/*
 * Result callback that ignores the result and logs "registerPartyAction" under the PartyChatModel
 * class name.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.util.LogUtils

internal object RegisterPartyActionLogger : (Any) -> Unit {
    override fun invoke(result: Any) {
        val tag = PartyChatModel::class.simpleName
        if (!tag.isNullOrEmpty()) {
            LogUtils.log(3, 2, tag, "registerPartyAction")
        }
    }
}
