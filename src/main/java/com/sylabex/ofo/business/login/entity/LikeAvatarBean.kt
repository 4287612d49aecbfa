/*
 * Holds one avatar entry for a target user: gender, avatar type, the avatar itself and whether it
 * has been liked.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class LikeAvatarBean(
    var target_user_id: String? = "",
    var gender: String? = "",
    var avatar_type: Int = 0,
    var avatar: String? = "",
    var liked_avatar: Boolean = false,
) : BaseBean
