/*
 * Holds an id, its like_num count and whether it is liked.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class LikeResult(
    var id:String,
    val like_num: Int,
    var liked: Boolean
) : BaseBean
