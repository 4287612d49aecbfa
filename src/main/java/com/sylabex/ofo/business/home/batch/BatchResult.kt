/*
 * Batch send response: the users to display and the diamond balance afterwards.
 */
package com.sylabex.ofo.business.home.batch

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BatchResult(
    val user_infos: List<UserInfo>,
    val cur_diamonds: Int
) : BaseBean
