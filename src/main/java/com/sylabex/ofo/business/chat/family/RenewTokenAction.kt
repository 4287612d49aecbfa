/*
 * Passes the TokenBean's rtc_token through LibGuard.b().a and renews the RTC engine's token with
 * the result. Nothing happens if rtcEngine is null.
 */
package com.sylabex.ofo.business.chat.family

import com.litatom.libguard.LibGuard
import com.sylabex.party.entity.TokenBean

class RenewTokenAction(private val manager: FamilyVoiceManager) : Function1<TokenBean, Unit> {
    override fun invoke(tokenBean: TokenBean) {
        manager.rtcEngine?.renewToken(LibGuard.b().a(tokenBean.rtc_token))
    }
}
