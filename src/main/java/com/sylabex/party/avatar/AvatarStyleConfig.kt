/*
 * Describes one style with separate boy and girl file ids; no field has a default.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarStyleConfig(
    val name: String,
    val fileid_boy: String,
    val fileid_girl: String,
    val style: Int,
    val v_club: Boolean,
    val icon: String
) : BaseBean
