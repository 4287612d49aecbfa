/*
 * Ties a group id and source to the other user and to pet-user lists keyed by string; toString
 * prints all four fields.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AiGroupIdBean (
    var group_id : String,
    var pet_infos : Map<String, List<UserInfo>>?,
    var other_user_info : UserInfo,
    var source : String
) :BaseBean{
    override fun toString(): String {
        return "AiGroupIdBean(group_id=$group_id, pet_infos=$pet_infos, other_user_info=$other_user_info, source=$source)"
    }
}
