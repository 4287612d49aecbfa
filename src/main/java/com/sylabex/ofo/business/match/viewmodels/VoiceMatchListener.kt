/*
 * Implements MatchCallback with empty bodies, so match type changes, match results and match
 * failures reported to it are ignored.
 */
package com.sylabex.ofo.business.match.viewmodels

import com.sylabex.ofo.business.match.MatchCallback
import com.sylabex.ofo.business.match.entity.OfoMatchResult

class VoiceMatchListener : MatchCallback {
    override fun onMatchTypeChanged(type: String) {
    }

    override fun onMatchResult(result: OfoMatchResult) {
    }

    override fun onMatchFailed(code: Int, message: String?) {
    }
}
