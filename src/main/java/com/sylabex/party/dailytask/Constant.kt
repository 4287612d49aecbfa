package com.sylabex.party.dailytask

import com.sylabex.config.AppConfigManager

/** The daily task list's web pages, as the app config gives them (null when the config has none). */
object Constant {
    val partyRuleDetailsUrl: String?
        get() = AppConfigManager.getConfig().party_rule_details_url
    val partyTaskRuleUrl: String?
        get() = AppConfigManager.getConfig().party_task_rule_url
}
