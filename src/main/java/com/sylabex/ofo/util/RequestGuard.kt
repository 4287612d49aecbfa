package com.sylabex.ofo.util

import com.sylabex.config.AppConfigManager

/**
 * Says when a party's member-number request (the ids on mic and in the audience, whose user infos
 * then fill the room's userInfoById) is not to be sent: while party user infos come from the
 * server (AppConfig.enable_party_user_use_server), message senders are resolved from the session's
 * user-info cache, which the off-mic member request fills, so the member-number round trip is not
 * needed.
 */
object RequestGuard {
    @JvmStatic
    fun shouldSkip(): Boolean = AppConfigManager.getAppConfig().enable_party_user_use_server
}
