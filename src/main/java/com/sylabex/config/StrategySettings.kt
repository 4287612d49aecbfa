/*
 * Groups prefer_age and register_data, both null until set, with notification_authority_login
 * defaulting to 3.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class StrategySettings : BaseBean {
    /**
     * prefer_age : {"default_choice_age_high":40,"default_choice_age_low":13,"visible_age_high":40,"visible_age_low":13}
     */

    var prefer_age: PreferAge? = null
    var register_data: RegisterData? = null
    var notification_authority_login = 3 // 通知权限申请类型
}
