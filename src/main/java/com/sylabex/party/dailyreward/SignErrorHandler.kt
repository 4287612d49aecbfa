/*
 * On a failed sign-in, shows the error message as a toast if there is one, and re-enables the
 * button by the same rule DailyRewardDialog applies when it opens.
 */
package com.sylabex.party.dailyreward

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.catch2Toast

internal class SignErrorHandler(
        private val host: DailyRewardDialog,
        private val signInfo: SignInfo
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.catch2Toast()
        host.binding.titleView.isEnabled = signInfo.signedDays < 7 && !signInfo.hasSignedToday
    }
}
