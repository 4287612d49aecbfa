/*
 * Holds an avatar, a mutable userId and an optional new_party string.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class PartyEntry(

    val avatar: String,
    val new_party: String?,
    var userId: String

) : BaseBean
