/*
 * Pairs an integer expire_time with an integer price, both defaulting to zero.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarPrice(val expire_time: Int = 0, val price: Int = 0) : BaseBean {
    override fun toString(): String {
        return "AvatarPrice(expire_time=$expire_time, price=$price)"
    }
}
