package cache

import com.sylabex.config.AppConfig
import com.sylabex.config.StrategySettings
import com.sylabex.config.VariableConfigurationsBean

/**
 * The configurations last loaded or fetched in this process. The config managers fill it from
 * storage on first use and the fetch callbacks replace the values as answers arrive.
 */
object ConfigCache {
    @JvmField
    var appConfig: AppConfig? = null

    @JvmField
    var strategySettings: StrategySettings? = null

    @JvmField
    var variableConfigurations: VariableConfigurationsBean? = null
}
