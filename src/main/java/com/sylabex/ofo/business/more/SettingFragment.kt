package com.sylabex.ofo.business.more

/** SettingsFragment under the name some callers give it. */
typealias SettingFragment = SettingsFragment
