/*
 * Mutable bean of counts and an on/off switch; every field has a default, so it builds without
 * arguments.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class CaseConfig(
    var time: Int = 0,       // 持续时间
    var swipe: Int = 0,
    var like: Int = 0,
    var dislike: Int = 0,
    var open: Boolean = true,    // 是否开启
    var extra_param: ExtraParam? = null
) : BaseBean
