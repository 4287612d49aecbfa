package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * The alias the current user gave another user (to_user_id), or a group remark when group_id is
 * set. An empty to_user_name means no alias.
 */
data class SecondaryName(
    var group_id: String? = null,
    var is_group: Boolean = false,
    var to_user_id: String = "",
    var to_user_name: String? = null
) : BaseBean
