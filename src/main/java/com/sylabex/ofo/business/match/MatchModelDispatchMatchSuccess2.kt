/*
 * Asks the server to perform the match for a received match message, sending only its record id
 * and request id.
 */
package com.sylabex.ofo.business.match

import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.network.IResult

internal suspend fun performMatchWithRecord(message: MatchMessage): IResult<OfoMatchResult> {
    return MatchModel.service.performMatch(
        mapOf(
            "record_id" to message.record_id,
            "request_id" to message.request_id,
        )
    )
}
