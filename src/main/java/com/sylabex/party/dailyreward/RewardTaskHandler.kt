/*
 * Opens the configured reward task URL through the "/browser" route, but only when the risk check
 * result has enableTask set.
 */
package com.sylabex.party.dailyreward

import com.sylabex.config.AppConfigManager
import util.Router2

internal object RewardTaskHandler : (RiskCheckResult) -> Unit {
    override fun invoke(checkResult: RiskCheckResult) {
        if (checkResult.enableTask) {
            Router2.build("/browser")
                    .putExtra("url", AppConfigManager.appConfig.reward_task_url)
                    .start(null)
        }
    }
}
