/*
 * Wraps an optional NewUserTag mapped from the JSON key new_user, defaulting to null.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class UserNewTagContainer(
    @JsonFieldName("new_user")
    val newUser: NewUserTag? = null
) : BaseBean
