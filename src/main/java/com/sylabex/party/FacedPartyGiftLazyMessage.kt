/*
 * Mutable data holder for a gift message, with a required results map plus sender, recipients,
 * calculator info, gift and API message, each null by default.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.Gift

data class FacedPartyGiftLazyMessage(var results: Map<Any, Any>, var sender: UserInfo? = null, var toUsers: List<Any>? = null, var calculator_info: Map<Any, Any>? = null, var gift: Gift? = null, var apiGiftMessage: ApiGiftMessage? = null) {
}
