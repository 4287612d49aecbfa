package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * 评分配置
 */
data class CardScoresConfig(
    var case_long_no_swipe: CaseConfig? = null,
    var case_swipe_too_fast: CaseConfig? = null,
    var case_just_like: CaseConfig? = null,
    var case_just_dislike: CaseConfig? = null,
    var case_blank: CaseConfig? = null
): BaseBean
