/*
 * Holds one ad unit id string per placement, such as start screen, banner, rewarded and native
 * slots, as a BaseBean.
 */
package com.valdator.app.ad

import com.sylabex.core.platform.BaseBean

data class AdConfig(
    val startScreenUnitId:String,
    val insertPageUnitId:String,
    val bannerUnitId:String,
    val rewardUnitId:String,
    val nativeUnitId:String,
    val partyDailyRewardUnitId:String,
    val friendListBannerUnitId:String,
    val requestListBannerUnitId:String,
    val partyACRewardedUnitId:String,
    val officialMsgRewardedUnitId:String
):BaseBean
