/*
 * Holds a gift's name together with the UserInfo of the user who sent it.
 */
package com.sylabex.party.message.custom

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class ReturnGiftInfo(
    val giftName:String,
    val sendInfo: UserInfo
): BaseBean
