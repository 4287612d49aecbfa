/*
 * Holds member paging data whose fields are all nullable with no defaults, so each must be passed,
 * possibly as null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class PartyMemberUser(
    var has_next: Boolean?,
    var members_num: Int?,
    var members_num_limit: Int?,
    var user_infos: List<UserInfo>?
) : BaseBean
