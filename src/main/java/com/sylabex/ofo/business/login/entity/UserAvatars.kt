/*
 * Holds a nullable edit_avatar string and avatar_choice, a nullable list of strings.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class UserAvatars(
        var edit_avatar: String?,
        var avatar_choice: List<String>?
) : BaseBean
