/*
 * Pairs a group id with the other user's info; both fields are mutable and non-null.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AccostAiGroupIdBean(
    var group_id: String,
    var other_user_info: UserInfo
) : BaseBean
