/*
 * Mutable bean of swipe counts and prices; the price list is nullable but starts empty.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class FollowBean(
    var right_slides_everyday: Int = 0, // 每日右滑次数
    var remaining_times: Int = 0, // 可使用的次数
    var infinity_follow: List<BuyRightSwipeItem>? = emptyList(),// 右滑价格列表
    var deadline: Long = 0L
) : BaseBean
