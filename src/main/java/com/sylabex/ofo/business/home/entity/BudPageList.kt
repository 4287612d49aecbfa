package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * 伴侣对象 分页
 */
data class BudPageList(
    val bud_list: List<BudEntity>,
    val cursor: Int,
) : BaseBean
