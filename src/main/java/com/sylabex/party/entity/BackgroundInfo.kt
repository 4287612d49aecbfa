/*
 * Describes one background, and every field has a default, so it can be built without arguments.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class BackgroundInfo(
    val fileid: String = "",
    val thumbnail: String = "",
    val is_wearing: Boolean = false,
    val expire_info: String = "",
    val background_type: String = "png",
    val name: String = "",
    val r_id: String = "",
    var isOriginal: Boolean = false
) : BaseBean
