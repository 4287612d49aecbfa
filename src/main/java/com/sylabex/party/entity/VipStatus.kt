/*
 * Carries a user's VIP level and point figures, mapped from snake_case JSON keys by JsonFieldName,
 * and implements BaseBean. All eleven properties are var with defaults, so Kotlin also emits a
 * no-argument constructor. A fresh instance starts at zero, false or null, except showVipStatus,
 * which starts at 1. As a data class it gets generated equals, hashCode and copy over those
 * properties.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

/**
 * @property vipLevel VIP等级
 * @property isVip 是否为会员
 * @property totalPoints 总点数
 * @property periodPoints 周期内点数
 * @property levelMaintainPoints 当前等级保级点数
 * @property levelMaintainRequiredPoints 当前等级保级所需点数
 * @property levelMaintainStatus 保级状态
 * @property levelMaintainNextReviewTime 保级下次复审时间
 * @property periodEndAt 周期结束时间
 * @property nextLevelPointsNeeded 到下一等级还需要的点数
 * @property showVipStatus 是否显示VIP状态
 */
data class VipStatus(
    @field:JsonFieldName("vip_level")
    var vipLevel: Int = 0,
    @field:JsonFieldName("is_vip")
    var isVip: Boolean = false,
    @field:JsonFieldName("total_points")
    var totalPoints: Long = 0L,
    @field:JsonFieldName("period_points")
    var periodPoints: Long = 0L,
    @field:JsonFieldName("level_maintain_points")
    var levelMaintainPoints: Long = 0L,
    @field:JsonFieldName("level_maintain_required_points")
    var levelMaintainRequiredPoints: Long = 0L,
    @field:JsonFieldName("level_maintain_status")
    var levelMaintainStatus: Int = 0,
    @field:JsonFieldName("level_maintain_next_review_time")
    var levelMaintainNextReviewTime: Long = 0L,
    @field:JsonFieldName("period_end_at")
    var periodEndAt: String? = null,
    @field:JsonFieldName("next_level_points_needed")
    var nextLevelPointsNeeded: Long = 0L,
    @field:JsonFieldName("show_vip_status")
    var showVipStatus: Int = 1
) : BaseBean {

    /**
     * Replaces the data-class toString, so each new property must be added here by hand.
     */
    override fun toString(): String {
        // Fields appear in constructor order, the same layout as the generated form this replaces.
        return "VipStatus(vipLevel=$vipLevel, isVip=$isVip, totalPoints=$totalPoints, periodPoints=$periodPoints, levelMaintainPoints=$levelMaintainPoints, levelMaintainRequiredPoints=$levelMaintainRequiredPoints, levelMaintainStatus=$levelMaintainStatus, levelMaintainNextReviewTime=$levelMaintainNextReviewTime, periodEndAt=$periodEndAt, nextLevelPointsNeeded=$nextLevelPointsNeeded, showVipStatus=$showVipStatus)"
    }
}
