package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * A renewed Agora token pair for the room the user is in; both arrive encoded and are decoded by
 * LibGuard before use.
 */
data class TokenBean(
    @JvmField var rtc_token: String = "",
    @JvmField var rtm_token: String = ""
) : BaseBean
