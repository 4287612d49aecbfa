/*
 * A list of users with a has_next flag and an optional network error.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

data class MyLikesList(
    var has_next: Boolean,
    var users: List<UserInfo>,
    var error: LitNetError? = null
) : BaseBean {
    /**
     * Hashes the same three fields the generated equals compares, using the 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = has_next.hashCode()
        result = 31 * result + users.hashCode()
        // error may be null; Kotlin's nullable hashCode gives 0 then.
        result = 31 * result + error.hashCode()
        return result
    }
}
