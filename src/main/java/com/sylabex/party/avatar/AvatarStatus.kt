/*
 * Pairs an integer avatar_status, defaulting to zero, with nullable AvatarStatusInfo details.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarStatus(val avatar_status: Int = 0, val info: AvatarStatusInfo?) :
    BaseBean {

    /**
     * The info part is printed through AvatarStatusInfo's own toString.
     */
    override fun toString(): String {
        return "AvatarStatus(avatar_status=$avatar_status, info=$info)"
    }
}
