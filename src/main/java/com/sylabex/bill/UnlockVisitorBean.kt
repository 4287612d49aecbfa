/*
 * Pairs a remaining visit count, which defaults to 0, with a UserInfo.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class UnlockVisitorBean(
    var remaining_visit_times:Int = 0,
    var unlockUserInfo: UserInfo,
): BaseBean
