package com.sylabex.ofo.business

import com.sylabex.config.AppConfigManager
import com.sylabex.config.SecondaryNameCache
import com.sylabex.config.StrategyConfigManager
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the app config, then the strategy, then the secondary names, in order inside the
 * launched coroutine.
 */
class RefreshRemoteConfigs : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppConfigManager.fetchAppConfig()
        StrategyConfigManager.refreshStrategy()
        SecondaryNameCache.fetchSecondaryNames("")
    }
}
