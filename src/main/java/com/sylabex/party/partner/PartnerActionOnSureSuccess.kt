/*
 * Success callback for partner actions: toasts a string formatted from the partner's type and
 * nickname (empty without user info), then posts a PartnerConfig event.
 */
package com.sylabex.party.partner

import com.sylabex.ofo.R
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus

internal class PartnerActionOnSureSuccess(val popup: PartnerInfoPopup) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        ToastUtils.toast(
            0, popup.context.getString(R.string.expand1090, popup.partner.type, popup.partner.userInfo?.nicknameShow ?: ""), false
        )
        EventBus.getDefault().post(PartnerConfig())
    }
}
