/*
 * Receives a TokenBean and renews the owner's RTC engine token. It decodes rtc_token with LibGuard
 * and passes the result to renewToken. Nothing happens if the engine is null, if the bean is null,
 * or if the engine is gone when read again after decoding.
 */
package com.sylabex.party.roomcard

import com.litatom.libguard.LibGuard
import com.sylabex.party.entity.TokenBean

internal class CardVoiceManagerRenewTokenCallback(
    private val owner: CardVoiceManager
) : Function1<TokenBean?, Unit> {

    override fun invoke(tokenBean: TokenBean?) {
        val rtcEngine = this.owner.rtcEngine
        if (rtcEngine != null) {
            if (tokenBean != null) {
                val unGuardToken = LibGuard.getInstance().decode(tokenBean.rtc_token)
                val rtcEngine2 = this.owner.rtcEngine
                if (rtcEngine2 != null) {
                    rtcEngine2.renewToken(unGuardToken)
                }
            }
        }
    }
}
