package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * The answer of user_setting/other_setting: the aptitudes offered to the user and whether the
 * user shows theirs on the profile.
 */
data class OtherSettingResult(
    var aptitudes: List<RelationshipGoal>? = null,
    var show_aptitude: Boolean = false,
) : BaseBean
