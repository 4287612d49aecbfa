package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * 伴侣对象
 */

data class BudEntity(
    val nickname: String? = null,
    var name: String = "null",
    val id: String,
    var like_num: Int = 0,
    var profile: UserInfo? = null,
    var budid: String? = null,
    var liked: Boolean = false,
    var feature_list: List<String> = listOf(),
    var intro: String? = null,
    var added: Boolean = false,
    var in_shop: Boolean = false,
    var is_feature: Boolean = false,
    var pic: String? = "",
    var type: Int = 1,
    var act_num: Int = 0,
) : BaseBean
