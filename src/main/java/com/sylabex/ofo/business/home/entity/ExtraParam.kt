/*
 * Mutable bean of numeric weights and a distance range, with every field defaulting to 1.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class ExtraParam(
    var certify_status_point: Float = 1.0f,      // 认证分值
    var online_status_point: Float = 1.0f,      // online状态打分
    var same_goal_point: Float = 1.0f,
    var min_distance: Double = 1.0,        // 最小距离
    var max_distance: Double = 1.0,        // 最大距离
    var distance_point: Double = 1.0,
    var be_liked_point: Float = 1.0f,
    var s10_liked_rate: Float = 1.0f,
    var like_rate: Float = 1.0f,
) : BaseBean
