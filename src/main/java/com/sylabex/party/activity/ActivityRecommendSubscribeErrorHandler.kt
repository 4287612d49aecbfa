/*
 * Reports a failed subscribe request by toasting the error's message; an error whose message is
 * null shows nothing.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ActivityRecommendSubscribeErrorHandler :(LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        err.message?.let {
            ToastUtils.show(0, it, false)
        }
    }
}
