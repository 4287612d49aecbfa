/*
 * Carries a voice call's channel name and RTC token, both empty by default; toString prints both
 * values.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * 语音通话 token 询请结果bean
 */
data class VoiceCallTokenResult(
    /**channel名称 */
    var channel_name: String = "",
    /**声音通话token */
    var rtc_token: String = ""
) : BaseBean {
    override fun toString(): String {
        return "VoiceCallTokenResult(channel_name=$channel_name, rtc_token=$rtc_token)"
    }
}
