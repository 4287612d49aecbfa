/*
 * Bean that pairs an everyday_login value with UserInfo, which are both required, while the flag
 * and follow data have defaults.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CheckDiamonds(
    var everyday_login: Int,
    var user_info: UserInfo,
    var not_first_deleted_photo: Boolean = false,
    var follow: FollowBean? = null
) : BaseBean
