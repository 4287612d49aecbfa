/*
 * Holds four Boolean flags, all false unless set; since every property has a default, Kotlin also
 * generates a no-argument constructor.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class ChatLisAccostInfo(
    var is_accost: Boolean = false,
    var is_friend: Boolean = false,
    var other_accost: Boolean = false,
    var certified: Boolean = false
) : BaseBean
