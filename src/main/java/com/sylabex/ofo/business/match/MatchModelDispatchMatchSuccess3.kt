/*
 * Handles a successful perform-match answer: it clears the pending match and its queued callbacks,
 * passes the result to each listener, stores it in MatchModel, then builds a /match route.
 */
package com.sylabex.ofo.business.match

import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.didi.drouter.router.h_2
import router.AppRouter

class MatchModelDispatchMatchSuccess3(
    private val type: String,
    private val result: MatchMessage,
) : Function1<OfoMatchResult, Unit> {

    override fun invoke(it: OfoMatchResult) {
        MatchModel.clearMatch()
        for (callback in MatchModel.listeners) {
            // apply sets record_id on the one shared result object, so the listeners and
            // matchResult all carry the message's record id.
            callback.onMatchResult(it.apply {
                this.record_id = result.record_id
            })
        }
        MatchModel.matchResult = it
        (AppRouter.build("/match")
            .u("type", type)
            .t("result", it) as h_2)
            .A(null)
    }
}
