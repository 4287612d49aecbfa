/*
 * Carries the data for one member entering; every field is nullable, so code that reads it must
 * handle any part of the payload being absent.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.entity.CurrentUsedResources
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.UpComingActivityInfo

/**
 * No field has a SerializedName annotation, so a reflective JSON mapper such as Gson matches each
 * JSON key to the property name exactly as spelled.
 */
data class MemberEnterModel(
    val user_info: UserInfo?,
    val wearing_suit: PartySuitGiftInfo?,
    val current_used_resources: CurrentUsedResources?,
    val host_entry_effect: Boolean?,
    val upcoming_activity: UpComingActivityInfo?, /*公会活动信息*/
    val custom_activity: ActivityBean?,/*工会以外的活动*/
    val resource_package_notify: Boolean?//是否弹窗提醒即将到期的会员礼包 true会弹
) : BaseBean
