package com.sylabex.config

/** AppConfigManager under the name some callers give it. */
typealias ConfigManager = AppConfigManager

/** The remote switches (ConfigValues) under the name some callers give them. */
typealias RemoteConfig = ConfigValues

typealias GrowthManager = ConfigValues
