/*
 * Holds GiftDisplayData, a BaseBean that bundles one gift send's sender, recipients, result list,
 * target mode and optional send id.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult

class FamilyGiftMessageProvider {
    data class GiftDisplayData(
        val gift: Gift,
        val sender: UserInfo,
        val toUsers: List<UserInfo>,
        val results: List<SendGiftResult>,
        val sendTargetMode: Int,
        val sendId: String?
    ) : BaseBean
}
